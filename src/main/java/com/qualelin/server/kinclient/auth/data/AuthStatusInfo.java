package com.qualelin.server.kinclient.auth.data;

/**
 * The user's real-name verification: status "0" 未认证, "1" 审核通过, "2" 审核中, "3" 审核未通过.
 */
public class AuthStatusInfo {

    private String authStatus;
    private String remark;   // 审核意见

    public String getAuthStatus() {
        return authStatus;
    }

    public String getRemark() {
        return remark;
    }
}
