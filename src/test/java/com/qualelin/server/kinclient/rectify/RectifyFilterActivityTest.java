/*
 * Tests the rectify filter screen. Its labels follow the values it is started with and the values
 * the pickers return. Reset returns a result with every filter cleared.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;

import com.google.gson.Gson;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.rectify.data.ResponsibleInfo;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RectifyFilterActivityTest {

    /**
     * The four labels are joined with "|" so that one assertion checks them all.
     */
    private static String labels(RectifyFilterActivity filter) {
        return filter.tv_red_line.getText() + "|" + filter.tv_status.getText() + "|" + filter.tv_addr.getText() + "|"
                + filter.tv_responsible.getText();
    }

    @Test
    public void labelsFollowTheValuesAndResetClearsThem() throws Exception {
        BuildInfo.HouseInfo home = new BuildInfo.HouseInfo();
        // A house with the home area flag is labelled with its full name, 一区1栋101. The public area
        // below, without the flag, shows only its house name, 大堂.
        home.setHomeArea(true);
        home.setHouseName("101");
        home.setAllName("一区1栋101");
        // Red-line "0" is shown as 否 and status "1" as 已整改. The responsible person is read from
        // JSON so that only its id and name are set.
        Intent start = new Intent().putExtra("key_house_info", home).putExtra("key_is_red_line", "0")
                .putExtra("key_rectify_status", "1")
                .putExtra("key_responsible_info", new Gson().fromJson("{\"id\":\"m1\",\"name\":\"陈主管\"}", ResponsibleInfo.class));
        RectifyFilterActivity filter = Robolectric.buildActivity(RectifyFilterActivity.class, start).setup().get();
        assertEquals("否|已整改|一区1栋101|陈主管", labels(filter));

        BuildInfo.HouseInfo area = new BuildInfo.HouseInfo();
        area.setHouseName("大堂");
        area.setAllName("公区会所大堂");
        TestSupport.choose(filter, filter.findViewById(R.id.id_red_line), new Intent().putExtra("key_is_red_line", "1"));
        // An empty status is shown as 全部.
        TestSupport.choose(filter, filter.findViewById(R.id.id_status), new Intent().putExtra("key_rectify_status", ""));
        TestSupport.choose(filter, filter.findViewById(R.id.id_addr), new Intent().putExtra("key_house_info", area));
        assertEquals("是|全部|大堂|陈主管", labels(filter));

        TestSupport.click(filter.findViewById(R.id.btn_reset));
        Intent result = shadowOf(filter).getResultIntent();
        assertNull(result.getSerializableExtra("key_house_info"));
        assertNull(result.getSerializableExtra("key_responsible_info"));
        // getStringExtra returns null for a missing extra, which would print as "null". So a bare
        // "|" shows that reset sends both codes as empty strings, while the house and responsible
        // extras are absent.
        assertEquals("|", result.getStringExtra("key_is_red_line") + "|" + result.getStringExtra("key_rectify_status"));
    }
}
