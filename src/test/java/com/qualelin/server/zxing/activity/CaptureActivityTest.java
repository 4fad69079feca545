/*
 * Drives the QR scan flow under Robolectric against the stub server from TestSupport. The first
 * test opens the scanner from the home screen's mine tab and feeds the camera's preview callback a
 * blank frame, then a frame drawn by frame(). Only the readable frame may end the capture screen.
 * The repair screen it leads to must list one item, and tapping that item must give the redeemed
 * toast. The second test opens the repair screen straight from an intent with an unknown code and
 * waits for the invalid-code message.
 */
package com.qualelin.server.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.repair.ScanRepairActivity;
import com.qualelin.server.kinclient.repair.data.ScanInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.home.fragment.MineFragmentTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * The URL the first test encodes; the test expects the stub server to know its code C1001,
     * unlike the X used in tellsAnUnknownCode.
     */
    private static final String CODE = "https://qr.property.example/s?qrV=1&code=C1001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Granted before each test, so neither test depends on a permission prompt being answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A 640x480 NV21 preview frame showing the text as a QR code. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // NV21 holds 640*480 = 307200 luminance bytes followed by half as many chroma bytes,
        // 460800 in all; only the luminance part is written below, the chroma bytes stay 0.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The 400x400 matrix is pasted centred at offset (120, 40): pixel (120, 40) reads
                // matrix (0, 0) and (519, 439) reads (399, 399), and everything outside that
                // square is light.
                boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && matrix.get(x - 120, y - 40);
                // Dark modules become luminance 0 and light ones 255, which the byte cast stores
                // as -1.
                frame[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scansACodeAndChecksItsItem() throws Exception {
        HomeActivity home = TestSupport.home("service");
        click(mine(home).getView().findViewById(R.id.id_scan_code));
        CaptureActivity capture = next(home, CaptureActivity.class);
        ShadowCamera camera = Shadow.extract(capture.mCamera);
        // A frame with nothing readable must leave the scanner open, so that a later frame can
        // still be tried.
        camera.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertTrue(!capture.isFinishing());
        camera.invokePreviewCallback(frame(CODE));
        // Decoding the code is what ends the capture screen.
        assertTrue(capture.isFinishing());
        back(home, capture);

        ScanRepairActivity repair = next(home, ScanRepairActivity.class);
        RecyclerView list = repair.findViewById(R.id.id_recyclerview);
        // The item list fills only after the stub server answers, so the test waits until exactly
        // one row is shown.
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("家电清洗套餐", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.id_item));
        // Tapping the row redeems the item; the toast (redeemed, one use left) comes
        // asynchronously, so it is awaited rather than read at once.
        TestSupport.idleUntil(() -> "核销成功，剩余1次".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tellsAnUnknownCode() throws Exception {
        TestSupport.home("service");
        // Skips the camera: the repair screen gets a ScanInfo for code X directly under the extra
        // key_scan_url.
        Intent intent = new Intent().putExtra("key_scan_url", new ScanInfo("https://qr.property.example/s?qrV=1&code=X"));
        ScanRepairActivity repair = org.robolectric.Robolectric.buildActivity(ScanRepairActivity.class, intent).setup().get();
        TextView state = repair.findViewById(R.id.layout_loading_status);
        // The status view must come to contain the invalid QR code message.
        TestSupport.idleUntil(() -> state.getText().toString().contains("无效的二维码"));
    }
}
