package com.qualelin.server.kinclient.relationship;

import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * 岗位关系, opened from the Mine tab: a plain screen.
 */
public class RelationListActivity extends BasePlainActivity {
}
