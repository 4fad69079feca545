package com.qualelin.server.kinclient.workorder;

/**
 * The objects of a plan order whose sub-orders are not created (notCreateSub "0"), all worked in
 * the one order: the plan list itself.
 */
public class PlanWorkMergeActivity extends PlanWorkListActivity {
}
