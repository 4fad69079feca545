/*
 * Robolectric tests for WorkOrderDetailActivity and the screens it starts, plus public static
 * helpers that GoodsOrderDetailActivityTest reuses. open() and shown() build a detail screen and
 * wait until its list has rows. detailRows() and rowView() read that list after laying it out in
 * full, while buttons() and press() read and tap the bottom button bar. next() checks and builds
 * the screen that a tap started for a result, and the tests pair it with TestSupport.back to
 * return to the screen that made the start. The tests cover row layout per order, button actions
 * and their sub-screens, plan and inspection completion, a failed load retried from the state
 * view, and an offline reopen.
 */
package com.qualelin.server.kinclient.workorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.repair.RepairEvaluateActivity;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragment;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.page;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.types;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.view;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.worksheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailActivityTest {

    /**
     * Stub backend for the current test; field() and the assertions read its workOrders records,
     * and some tests add or change records before the app asks for them.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** A detail screen of the order, shown once its rows are in (the user is logged in first). */
    public static <T extends Activity> T open(Class<T> type, String id, boolean plan, boolean inspect) throws InterruptedException {
        // The screen gets only these three extras: the order id plus the plan and inspect flags,
        // which rowTypesFollowTheOrderKind sets per order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key_incident_id", id)
                .putExtra("key_is_plan_wo", plan).putExtra("key_is_inspect_wo", inspect);
        // setup() runs the activity through to resume, but its rows come in later, so shown()
        // waits for them.
        return shown(Robolectric.buildActivity(type, intent).setup().get());
    }

    public static <T extends Activity> T shown(T screen) throws InterruptedException {
        // Each poll lays the list out anew through detailRows, so rows bound after the first try
        // are still seen.
        TestSupport.idleUntil(() -> !detailRows(screen).isEmpty());
        return screen;
    }

    /** The row types of a detail screen, all rows laid out. */
    public static List<Integer> detailRows(Activity screen) {
        // types() measures the list 20000 pixels tall so that every row gets a holder, which
        // rowView relies on.
        return types(((PullToRefreshRecyclerView) screen.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView());
    }

    public static View rowView(Activity screen, int position, int id) {
        return view(((PullToRefreshRecyclerView) screen.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView(), position, id);
    }

    /** The texts of the button bar. */
    public static List<String> buttons(Activity screen) {
        ViewGroup bar = screen.findViewById(R.id.id_operate);
        List<String> names = new ArrayList<>();
        // The visibility test is part of the loop condition, so a hidden bar reads as an empty
        // list even when it keeps its children; the tests wait on isEmpty for that case.
        for (int i = 0; bar.getVisibility() == View.VISIBLE && i < bar.getChildCount(); i++) {
            names.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return names;
    }

    public static void press(Activity screen, String button) {
        ViewGroup bar = screen.findViewById(R.id.id_operate);
        // Unlike buttons(), this skips the visibility check: it clicks the first child whose text
        // matches exactly, and a missing text fails the test.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (button.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** The screen the activity started for a result with the request code, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type, int requestCode) {
        // Robolectric removes the start it returns here, so successive calls see the starts in the
        // order they happened.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // a fragment's request carries its index above the low 16 bits
        assertEquals(requestCode, started.requestCode & 0xffff);
        // The screen is built from the recorded intent itself, so it sees exactly the extras the
        // caller put in.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    public static void pick(Activity list, int position) throws InterruptedException {
        ListView users = list.findViewById(R.id.list_item);
        // The list fills after a server reply, so the wait requires more than position items
        // before the click; the click passes no view and an id of 0.
        TestSupport.idleUntil(() -> users.getCount() > position);
        users.performItemClick(null, position, 0);
    }

    /** Taps the phone view of the row; the dialog's dial button opens the dialer with the number. */
    public static void dial(Activity screen, int position, String number) {
        rowView(screen, position, R.id.iv_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // confirmButton picks the dialog's dial button; the dial intent is then read from the
        // screen's recorded starts.
        TestSupport.confirmButton(dialog).performClick();
        Intent call = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    private String field(String id, String name) {
        // Reads the field of the order as the server now holds it, not as the screen shows it.
        return server.find("workOrders", "id", id).get(name).getAsString();
    }

    @Test
    public void aRowOpensItsDetailWhosePlainButtonSubmits() throws Exception {
        WorkOrderListFragment inHand = page(worksheet(TestSupport.home("service")), R.id.tv_inhand, 1);
        // Row 4 of the in-hand page is wo1, as the intent check below confirms.
        view(inHand, 4, R.id.id_item).performClick();
        WorkOrderDetailActivity detail = shown(next(inHand.getActivity(), WorkOrderDetailActivity.class, IntentUtil.REQUEST_INCIDENT_DETAIL));
        assertEquals("wo1", detail.getIntent().getStringExtra("key_incident_id"));
        assertEquals(Arrays.asList(2, 1), detailRows(detail));
        assertEquals("卫生间水管漏水", ((TextView) rowView(detail, 0, R.id.tv_desc)).getText().toString());
        assertEquals(Arrays.asList("处理", "修改", "人脸验证", "完成"), buttons(detail));
        assertTrue(detail.tvActionMenu.isShown());
        dial(detail, 0, "13900000001");

        press(detail, "完成");
        // After 完成 the bar keeps only 评价, so the wait is on that. Then the status, a new type 0
        // row before the last one, RESULT_OK and the hidden action menu are checked.
        TestSupport.idleUntil(() -> buttons(detail).equals(Arrays.asList("评价")));
        assertEquals("05", field("wo1", "woStatus"));
        assertEquals(Arrays.asList(2, 0, 1), detailRows(detail));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertFalse(detail.tvActionMenu.isShown());
    }

    @Test
    public void rowTypesFollowTheOrderKind() throws Exception {
        TestSupport.home("service");
        // Only the first row's type varies here, plus the extra type 0 row of wo2; the plan and
        // inspection orders share type 4 and differ only in their content text.
        assertEquals(Arrays.asList(2, 1), detailRows(open(WorkOrderDetailActivity.class, "wo1", false, false)));
        assertEquals(Arrays.asList(3, 0, 1), detailRows(open(WorkOrderDetailActivity.class, "wo2", false, false)));
        WorkOrderDetailActivity plan = open(WorkOrderDetailActivity.class, "wo3", true, false);
        assertEquals(Arrays.asList(4, 1), detailRows(plan));
        // The plan's content row lists its items one per line.
        assertEquals("1号电梯\n2号电梯\n3号电梯\n4号电梯\n地下车库", ((TextView) rowView(plan, 0, R.id.tv_content)).getText().toString());
        WorkOrderDetailActivity quality = open(WorkOrderDetailActivity.class, "wo4", false, true);
        assertEquals(Arrays.asList(4, 1), detailRows(quality));
        assertEquals("消防巡检", ((TextView) rowView(quality, 0, R.id.tv_content)).getText().toString());
        assertEquals(Arrays.asList(7, 1), detailRows(open(WorkOrderDetailActivity.class, "wo9", false, false)));
    }

    @Test
    public void subScreensReturnAndTheDetailRefreshes() throws Exception {
        TestSupport.home("service");
        WorkOrderDetailActivity detail = open(WorkOrderDetailActivity.class, "wo1", false, false);
        press(detail, "处理");
        // 处理, 修改 and the later sub-screens all use REQUEST_INCIDENT_OPERATE, so the request code
        // alone does not tell them apart; next() checks the class as well.
        WorkOrderOperateActivity operate = next(detail, WorkOrderOperateActivity.class, IntentUtil.REQUEST_INCIDENT_OPERATE);
        ((EditText) operate.findViewById(R.id.et_remark)).setText("换了水管");
        operate.findViewById(R.id.btn_submit).performClick();
        back(detail, operate);
        // Returning refreshes the detail, which adds a type 0 row whose description, at row 1, is
        // the typed remark.
        TestSupport.idleUntil(() -> detailRows(detail).equals(Arrays.asList(2, 0, 1)));
        assertEquals("换了水管", ((TextView) rowView(detail, 1, R.id.tv_desc)).getText().toString());

        press(detail, "修改");
        WorkOrderUpdateActivity update = next(detail, WorkOrderUpdateActivity.class, IntentUtil.REQUEST_INCIDENT_OPERATE);
        ((EditText) update.findViewById(R.id.et_remark)).setText("厨房水管漏水");
        update.findViewById(R.id.btn_submit).performClick();
        back(detail, update);
        // After the update the list grows to four rows, and the first row's description is the new
        // remark.
        TestSupport.idleUntil(() -> detailRows(detail).size() == 4);
        assertEquals("厨房水管漏水", ((TextView) rowView(detail, 0, R.id.tv_desc)).getText().toString());

        press(detail, "人脸验证");
        FaceAuthActivity face = next(detail, FaceAuthActivity.class, IntentUtil.REQUEST_INCIDENT_OPERATE);
        // The photo tap starts another activity; receiveResult answers it with an 8 by 8 bitmap
        // under the data extra.
        face.findViewById(R.id.iv_photo).performClick();
        Intent camera = shadowOf(face).getNextStartedActivity();
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The submit is tapped only after the latest dialog has closed.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        face.findViewById(R.id.btn_submit).performClick();
        back(detail, face);
        // Once the face check is done, its button leaves the bar and the server marks faceChecked.
        TestSupport.idleUntil(() -> !buttons(detail).contains("人脸验证"));
        assertTrue(server.find("workOrders", "id", "wo1").get("faceChecked").getAsBoolean());

        WorkOrderDetailActivity done = open(WorkOrderDetailActivity.class, "wo2", false, false);
        press(done, "评价");
        // For wo2, a rating of 4 moves the status to 20, empties the bar and shows the rating in
        // row 2.
        RepairEvaluateActivity evaluate = next(done, RepairEvaluateActivity.class, IntentUtil.REQUEST_INCIDENT_OPERATE);
        ((RatingBar) evaluate.findViewById(R.id.rating_grade)).setRating(4);
        evaluate.findViewById(R.id.btn_submit).performClick();
        back(done, evaluate);
        TestSupport.idleUntil(() -> buttons(done).isEmpty());
        assertEquals("20", field("wo2", "woStatus"));
        assertEquals(View.VISIBLE, rowView(done, 2, R.id.rating_grade).getVisibility());

        // Back on wo1, turning the order over to the first listed user finishes the detail screen
        // and sets userId to u2.
        click(detail.tvActionMenu);
        AssignTurnUserActivity turn = next(detail, AssignTurnUserActivity.class, IntentUtil.REQUEST_WO_ASSIGN_TURN);
        pick(turn, 0);
        back(detail, turn);
        assertTrue(detail.isFinishing());
        assertEquals("u2", field("wo1", "userId"));

        WorkOrderDetailActivity waiting = open(WorkOrderDetailActivity.class, "wo8", false, false);
        assertEquals(Arrays.asList("接单", "指派"), buttons(waiting));
        press(waiting, "指派");
        // 指派 opens the same user list as the turn action, but with key_is_turn_wo false; the list
        // it opens is left as it is.
        assertFalse(next(waiting, AssignTurnUserActivity.class, IntentUtil.REQUEST_WO_ASSIGN_TURN).getIntent().getBooleanExtra("key_is_turn_wo", false));
        press(waiting, "接单");
        TestSupport.idleUntil(() -> buttons(waiting).contains("完成"));
        // 接单 takes the order for u1 and adds 完成 to the bar.
        assertEquals("u1", field("wo8", "userId"));
        GoodsOrderDetailActivity goods = open(GoodsOrderDetailActivity.class, "wo5", false, false);
        press(goods, "发货");
        // For a goods order, 发货 opens the operate screen with key_is_goods_order set to true.
        assertTrue(next(goods, WorkOrderOperateActivity.class, IntentUtil.REQUEST_INCIDENT_OPERATE).getIntent().getBooleanExtra("key_is_goods_order", false));
    }

    @Test
    public void planAndInspectionListsLeadToTheRememberedCompletion() throws Exception {
        TestSupport.home("service");
        WorkOrderDetailActivity plan = open(WorkOrderDetailActivity.class, "wo3", true, false);
        click(rowView(plan, 0, R.id.tv_more));
        // The more view uses a plain start, so TestSupport.next is used instead of the for-result
        // next above.
        PlanWorkMoreActivity more = TestSupport.next(plan, PlanWorkMoreActivity.class);
        assertEquals(6, ((ListView) more.findViewById(R.id.list_item)).getCount());

        press(plan, "完成");
        PlanWorkListActivity list = next(plan, PlanWorkListActivity.class, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
        ListView items = list.findViewById(R.id.list_item);
        TestSupport.idleUntil(() -> items.getCount() == 6);
        items.performItemClick(null, 0, 0);
        // Items 0 and 5 of the six are tapped before submitting; afterwards the server shows item
        // 5 finished and wo3 at status 05.
        items.performItemClick(null, 5, 0);
        list.findViewById(R.id.btn_submit).performClick();
        back(plan, list);
        TestSupport.idleUntil(() -> buttons(plan).equals(Arrays.asList("详情")));
        assertEquals("05", field("wo3", "woStatus"));
        assertTrue(server.find("workOrders", "id", "wo3").getAsJsonArray("planItems").get(5).getAsJsonObject().get("finished").getAsBoolean());
        press(plan, "详情");
        PlanWorkListActivity finished = next(plan, PlanWorkListActivity.class, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
        // Opened from 详情, the same list screen hides its submit button.
        assertFalse(finished.findViewById(R.id.btn_submit).isShown());

        WorkOrderDetailActivity quality = open(WorkOrderDetailActivity.class, "wo4", false, true);
        press(quality, "完成");
        InspectWorkDetailActivity inspect = next(quality, InspectWorkDetailActivity.class, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
        // The inspection screen loads its own list; pick waits for it and then taps entry 1.
        pick(inspect, 1);
        inspect.findViewById(R.id.btn_submit).performClick();
        back(quality, inspect);
        TestSupport.idleUntil(() -> buttons(quality).equals(Arrays.asList("详情")));
        assertEquals("05", field("wo4", "woStatus"));
    }

    @Test
    public void aFailedLoadShowsTheServersMessageAndTheStateViewRetries() throws Exception {
        TestSupport.home("service");
        // wo10 does not exist on the server, so the load fails and the state view shows the
        // server's message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailActivity.class).putExtra("key_incident_id", "wo10");
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class, intent).setup().get();
        TextView state = detail.findViewById(R.id.layout_loading_status);
        TestSupport.idleUntil(() -> "工单不存在".equals(state.getText().toString()));
        JsonObject wo = server.find("workOrders", "id", "wo8").deepCopy();
        wo.addProperty("id", "wo10");
        server.array("workOrders").add(wo);
        // With wo10 added as a copy of wo8, tapping the state view loads again, and shown then
        // waits for the rows.
        state.performClick();
        assertEquals(Arrays.asList(2, 1), detailRows(shown(detail)));
        detail.findViewById(R.id.img_action_bar_back).performClick();
        TestSupport.idleUntil(detail::isFinishing);
    }

    @Test
    public void aPlanOrderOpenedOfflineShowsItsStoredDetail() throws Exception {
        TestSupport.home("service");
        // The first open happens online; the screen opened after going offline and resetting the
        // server still shows the same rows and only the 完成 button.
        open(WorkOrderDetailActivity.class, "wo3", true, false);
        TestSupport.offline();
        server.reset();
        WorkOrderDetailActivity offline = open(WorkOrderDetailActivity.class, "wo3", true, false);
        assertEquals(Arrays.asList(4, 1), detailRows(offline));
        assertEquals(Arrays.asList("完成"), buttons(offline));
    }
}
