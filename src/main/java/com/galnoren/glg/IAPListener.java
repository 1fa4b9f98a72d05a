package com.galnoren.glg;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Receives the purchase SDK callbacks. Billing, query and unsubscribe results all dismiss the
 * progress dialog.
 */
public class IAPListener implements OnPurchaseListener {
    private final String TAG;
    private GreatLittleGirl context;
    private IAPHandler iapHandler;

    public IAPListener(Context context, IAPHandler iapHandler) {
        TAG = "IAPListener";
        // Throws ClassCastException unless the context is a GreatLittleGirl.
        this.context = (GreatLittleGirl) context;
        this.iapHandler = iapHandler;
    }

    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(this.TAG, "billing finish, status code = " + code);
        String result = "订购结果：订购成功";
        this.iapHandler.obtainMessage(10001);
        // Only 102 and 104 count as success. With a null map, nothing is reported to native code.
        if (code == 102 || code == 104) {
            if (arg1 != null) {
                String tradeID;
                String str = (String) arg1.get("LeftDay");
                // Missing or blank fields are left out of the summary text.
                if (!(str == null || str.trim().length() == 0)) {
                    result = new StringBuilder(String.valueOf(result)).append(",剩余时间 ： ").append(str).toString();
                }
                str = (String) arg1.get("OrderId");
                if (!(str == null || str.trim().length() == 0)) {
                    result = new StringBuilder(String.valueOf(result)).append(",OrderID ： ").append(str).toString();
                }
                str = (String) arg1.get("Paycode");
                if (!(str == null || str.trim().length() == 0)) {
                    result = new StringBuilder(String.valueOf(result)).append(",Paycode:").append(str).toString();
                }
                tradeID = (String) arg1.get("TradeID");
                if (!(tradeID == null || tradeID.trim().length() == 0)) {
                    result = new StringBuilder(String.valueOf(result)).append(",tradeID:").append(tradeID).toString();
                }
                tradeID = (String) arg1.get("OrderType");
                if (!(tradeID == null || tradeID.trim().length() == 0)) {
                    result = new StringBuilder(String.valueOf(result)).append(",ORDERTYPE:").append(tradeID).toString();
                }
                // Code 0 tells native code that the order succeeded.
                PurchaseHelper.result(0);
            }
        } else {
            result = "订购结果：" + Purchase.getReason(code);
            // Code 1 tells native code that the order failed.
            PurchaseHelper.result(1);
        }
        this.context.dismissProgressDialog();
        System.out.println(result);
    }

    public void onInitFinish(int code) {
        Log.d(this.TAG, "Init finish, status code = " + code);
        // The greeting travels to IAPHandler as message.obj.
        Message message = this.iapHandler.obtainMessage(10000);
        String result = "中国移动祝您游戏愉快！";
        message.obj = result;
        message.sendToTarget();
    }

    public void onQueryFinish(int code, HashMap arg1) {
        Log.d(this.TAG, "license finish, status code = " + code);
        this.iapHandler.obtainMessage(10002);
        String result = "查询成功,该商品已购买";
        // Only 101 is read as "already purchased". Other codes get the SDK's reason text.
        if (code == 101) {
            String str = (String) arg1.get("LeftDay");
            if (!(str == null || str.trim().length() == 0)) {
                result = new StringBuilder(String.valueOf(result)).append(",剩余时间 ： ").append(str).toString();
            }
            str = (String) arg1.get("OrderId");
            if (!(str == null || str.trim().length() == 0)) {
                result = new StringBuilder(String.valueOf(result)).append(",OrderID ： ").append(str).toString();
            }
            str = (String) arg1.get("Paycode");
            if (!(str == null || str.trim().length() == 0)) {
                result = new StringBuilder(String.valueOf(result)).append(",Paycode:").append(str).toString();
            }
        } else {
            result = "查询结果：" + Purchase.getReason(code);
        }
        System.out.println(result);
        this.context.dismissProgressDialog();
    }

    public void onUnsubscribeFinish(int code) {
        String s = "退订结果：" + Purchase.getReason(code);
        System.out.println(s);
        this.context.dismissProgressDialog();
    }

    /**
     * Download and apply hooks are required by the interface and do nothing here.
     */
    public void onAfterApply() {
    }

    public void onAfterDownload() {
    }

    public void onBeforeApply() {
    }

    public void onBeforeDownload() {
    }
}
