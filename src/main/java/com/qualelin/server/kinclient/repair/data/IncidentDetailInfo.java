/*
 * Holds one work order's detail as plain fields with getters: the order itself, its step history,
 * the operations on offer and the inspection entries. Most fields have no setter or constructor,
 * so their values come from whatever fills the object reflectively, and each getter returns the
 * stored value unchanged, null when it was never filled. DetailInfo, TransactionInfo and FootInfo
 * extend BaseDataInfo, so they can be rows of the same list. DetailInfo, ButtonInfo and
 * PlanWorkInfo are Serializable, so they can be put into an Intent extra or a Bundle.
 */
package com.qualelin.server.kinclient.repair.data;

import com.qualelin.server.kinclient.data.ImageInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A work order's detail (SERVER_WORK_ORDER_DETAIL): the order, its steps, the buttons the server
 * offers and, for inspection orders, the inspection objects.
 */
public class IncidentDetailInfo {

    /**
     * The order itself; null when the source had no detail object.
     */
    private DetailInfo detailInfo;
    /**
     * Step history in the order received; null rather than empty when absent.
     */
    private List<TransactionInfo> transactionList;
    /**
     * Operations the order offers; null when absent, so callers must check before iterating.
     */
    private List<ButtonInfo> operateButtonList;
    /**
     * Inspection entries; null when absent.
     */
    private List<InspectionInfo> inspectionDetails;

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public List<TransactionInfo> getTransactionList() {
        return transactionList;
    }

    public List<ButtonInfo> getOperateButtonList() {
        return operateButtonList;
    }

    public List<InspectionInfo> getInspectionDetails() {
        return inspectionDetails;
    }

    /**
     * Serializable so the whole order can be handed to another screen; any nested value (images,
     * plan items) must then be serializable as well.
     */
    public static class DetailInfo extends BaseDataInfo implements Serializable {
        private String id;
        private String woType;
        private String woTypeDetail;
        private String woTypeStr;
        private String incidentType;
        /**
         * Status and the three flags after it are stored as text, so callers compare strings
         * rather than numbers or booleans.
         */
        private String woStatus;
        private String isTurn;
        private String isComplete;
        private String notCreateSub;
        private String woCode;
        private String busName;
        /**
         * addr and address are two separate fields; neither getter falls back to the other when
         * its own value is null.
         */
        private String addr;
        private String address;
        private String contactTel;
        private String contactName;
        private String description;
        /**
         * Both times are kept as already-formatted text; nothing here parses or reformats them.
         */
        private String expectedServiceTimeStr;
        private String createTimeStr;
        private String repairDeviceName;
        private String title;
        private String coveredArea;
        private String decoreteStage;
        /**
         * Cost is kept as text, so no rounding or number parsing happens here.
         */
        private String cost;
        /**
         * The only DetailInfo field with a setter, so it can be filled in after the rest of the
         * object.
         */
        private String inspectionName;
        /**
         * Images of the order; null when absent.
         */
        private List<ImageInfo> imgList;
        /**
         * Plan or inspection items of the order; null when absent.
         */
        private List<PlanWorkInfo> planWoVos;

        public String getId() {
            return id;
        }

        public String getWoType() {
            return woType;
        }

        public String getWoTypeDetail() {
            return woTypeDetail;
        }

        public String getWoTypeStr() {
            return woTypeStr;
        }

        public String getIncidentType() {
            return incidentType;
        }

        public String getWoStatus() {
            return woStatus;
        }

        public String getIsTurn() {
            return isTurn;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public String getNotCreateSub() {
            return notCreateSub;
        }

        public String getWoCode() {
            return woCode;
        }

        public String getBusName() {
            return busName;
        }

        public String getAddr() {
            return addr;
        }

        public String getAddress() {
            return address;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getContactName() {
            return contactName;
        }

        public String getDescription() {
            return description;
        }

        public String getExpectedServiceTimeStr() {
            return expectedServiceTimeStr;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getRepairDeviceName() {
            return repairDeviceName;
        }

        public String getTitle() {
            return title;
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

        public String getInspectionName() {
            return inspectionName;
        }

        public void setInspectionName(String inspectionName) {
            this.inspectionName = inspectionName;
        }

        public List<ImageInfo> getImgList() {
            return imgList;
        }

        public List<PlanWorkInfo> getPlanWoVos() {
            return planWoVos;
        }
    }

    /**
     * One step of the order; row type 0.
     */
    public static class TransactionInfo extends BaseDataInfo {
        private String currStep;
        private String createTime;
        private String description;
        /**
         * A primitive, so it reads 0 rather than null when the step carried no appraisal.
         */
        private float appraisalVal;
        private String conTel;
        /**
         * Has a setter, so it can be assigned after the object is filled.
         */
        private String woType;
        /**
         * Images attached to this step; null when absent.
         */
        private List<ImageInfo> imgList;

        public String getCurrStep() {
            return currStep;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public float getAppraisalVal() {
            return appraisalVal;
        }

        public String getConTel() {
            return conTel;
        }

        public String getWoType() {
            return woType;
        }

        public void setWoType(String woType) {
            this.woType = woType;
        }

        public List<ImageInfo> getImgList() {
            return imgList;
        }
    }

    /**
     * An operation the order offers; actions is a comma-separated list of actionType_* codes.
     */
    public static class ButtonInfo implements Serializable {
        /**
         * operateName and operateType below have setters, so a caller can relabel or retype an
         * operation after it is loaded.
         */
        private String operateId;
        private String operateName;
        private String operateType;
        private String buttonType;
        /**
         * One string holding every code; this class does not split it, so a caller must split on
         * commas itself.
         */
        private String actions;

        public String getOperateId() {
            return operateId;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getButtonType() {
            return buttonType;
        }

        public String getActions() {
            return actions;
        }
    }

    /**
     * The spacer row under the button bar; size is the number of buttons.
     */
    public static class FootInfo extends BaseDataInfo {
        /**
         * Count of buttons this spacer row is sized for; set only through the constructor.
         */
        private int size;

        public FootInfo(int dateType, int size) {
            // dateType is passed on to BaseDataInfo unchanged; size is kept only here.
            super(dateType);
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    /**
     * A plan or inspection object: a device (eq) or a place; finished once it has been worked.
     */
    public static class PlanWorkInfo implements Serializable {
        private String id;
        private boolean eq;
        private String eqName;
        private String recordHouseName;
        /**
         * A primitive, so it reads false when never set.
         */
        private boolean finished;

        public String getId() {
            return id;
        }

        public boolean isEq() {
            return eq;
        }

        public String getEqName() {
            return eqName;
        }

        public String getRecordHouseName() {
            return recordHouseName;
        }

        public boolean isFinished() {
            return finished;
        }
    }

    /**
     * Holds only a name; null when absent.
     */
    public static class InspectionInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
