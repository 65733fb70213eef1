// Stand-in for the WeChat legacy SDK (com.tencent.mm.sdk): only the members this app calls.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** 5: pay response. */
    @Override
    public int getType() {
        return 5;
    }
}
