/*
 * Carries one work order as returned in the rows of WorkOrderListElement and its subclasses and
 * deserialized by Gson, or a dashboard row built with the two-argument constructor. Apart from
 * that constructor the class exposes only getters, so every other field is filled from the
 * response JSON by name.
 */
package com.qualelin.server.kinclient.workorder.data;

import com.qualelin.server.kinclient.dashboard.data.DashboardInfo;
import com.qualelin.server.kinclient.data.ImageInfo;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

import java.util.List;

/**
 * A row of the work-order lists and the lobby (LobbyRecyclerAdapter). The row type is set by the
 * list from woType/woTypeDetail; the lobby's dashboard row carries only dashboardInfo.
 */
public class WorkOrderInfo extends BaseDataInfo {

    private String id;
    private String woType;
    private String woTypeDetail;
    private String incidentType;
    private String planType;
    private String timeOut;
    private String createTimeStr;
    private String woStatusStr;
    private String valet;
    private String isDistribute;
    private String isTurnWo;
    private String description;
    private String title;
    /**
     * A numeric amount, whereas cost below is kept as a string, so the two cannot be swapped
     * without parsing.
     */
    private double price;
    private String unit;
    private int totalNum;
    private String contactName;
    private String contactTel;
    /**
     * addr and address map to two distinct JSON keys and are never copied into each other here.
     */
    private String addr;
    private String address;
    private String coveredArea;
    private String decoreteStage;
    private String cost;
    private List<ImageInfo> imgList;
    /**
     * Reuses the button type nested in IncidentDetailInfo, so a change to that class changes how
     * this list deserializes.
     */
    private List<IncidentDetailInfo.ButtonInfo> operateButtonVoList;
    private DashboardInfo dashboardInfo;

    /**
     * Gson fills the fields after calling this constructor; fields missing from the JSON stay
     * null, or 0 for price and totalNum.
     */
    public WorkOrderInfo() {
    }

    /**
     * Builds a row that is not a work order: dateType goes to BaseDataInfo and only dashboardInfo
     * is set, so every work-order getter returns null or 0 on such a row.
     */
    public WorkOrderInfo(int dateType, DashboardInfo dashboardInfo) {
        super(dateType);
        this.dashboardInfo = dashboardInfo;
    }

    public String getId() {
        return id;
    }

    public String getWoType() {
        return woType;
    }

    public String getWoTypeDetail() {
        return woTypeDetail;
    }

    public String getIncidentType() {
        return incidentType;
    }

    public String getPlanType() {
        return planType;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getWoStatusStr() {
        return woStatusStr;
    }

    public String getValet() {
        return valet;
    }

    public String getIsDistribute() {
        return isDistribute;
    }

    public String getIsTurnWo() {
        return isTurnWo;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddress() {
        return address;
    }

    public String getCoveredArea() {
        return coveredArea;
    }

    public String getDecoreteStage() {
        return decoreteStage;
    }

    public String getCost() {
        return cost;
    }

    public List<ImageInfo> getImgList() {
        return imgList;
    }

    public List<IncidentDetailInfo.ButtonInfo> getOperateButtonVoList() {
        return operateButtonVoList;
    }

    public DashboardInfo getDashboardInfo() {
        return dashboardInfo;
    }
}
