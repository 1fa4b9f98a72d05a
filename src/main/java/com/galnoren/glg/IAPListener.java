/*
 * Receives callbacks from the mobile purchase SDK and relays them to the game. For billing, codes
 * 102 or 104 with order info report 0 to native code through PurchaseHelper.result, and any other
 * code reports 1. Init completion is forwarded to IAPHandler as an INIT_FINISH message. The
 * billing, query and unsubscribe callbacks close the progress dialog on the GreatLittleGirl
 * activity and print their result text to standard output only.
 */
package com.galnoren.glg;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private static final String TAG = "IAPListener";
    private GreatLittleGirl context;
    private IAPHandler iapHandler;

    public IAPListener(Context context, IAPHandler iapHandler) {
        // The cast means the context passed in must be a GreatLittleGirl, or construction throws
        // ClassCastException.
        this.context = (GreatLittleGirl) context;
        this.iapHandler = iapHandler;
    }

    public void onBillingFinish(int code, HashMap orderInfo) {
        Log.d(TAG, "billing finish, status code = " + code);
        String result = "订购结果：订购成功";
        // Each non-blank order field is appended to the message; for example, OrderId A1 adds
        // ",OrderID ： A1".
        if (code == 102 || code == 104) {
            if (orderInfo != null) {
                String str = (String) orderInfo.get("LeftDay");
                if (!(str == null || str.trim().length() == 0)) {
                    result += ",剩余时间 ： " + str;
                }
                str = (String) orderInfo.get("OrderId");
                if (!(str == null || str.trim().length() == 0)) {
                    result += ",OrderID ： " + str;
                }
                str = (String) orderInfo.get("Paycode");
                if (!(str == null || str.trim().length() == 0)) {
                    result += ",Paycode:" + str;
                }
                str = (String) orderInfo.get("TradeID");
                if (!(str == null || str.trim().length() == 0)) {
                    result += ",tradeID:" + str;
                }
                str = (String) orderInfo.get("OrderType");
                if (!(str == null || str.trim().length() == 0)) {
                    result += ",ORDERTYPE:" + str;
                }
                PurchaseHelper.result(0);
            }
        } else {
            // For any other code, Purchase.getReason supplies the text and native code receives
            // failure code 1.
            result = "订购结果：" + Purchase.getReason(code);
            PurchaseHelper.result(1);
        }
        this.context.dismissProgressDialog();
        System.out.println(result);
    }

    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        // The greeting travels as message.obj, for IAPHandler to use under INIT_FINISH.
        Message message = this.iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
        message.obj = "中国移动祝您游戏愉快！";
        message.sendToTarget();
    }

    public void onQueryFinish(int code, HashMap orderInfo) {
        Log.d(TAG, "license finish, status code = " + code);
        String result = "查询成功,该商品已购买";
        // Only code 101 counts as an owned item, and query results are printed but never passed to
        // PurchaseHelper.
        if (code == 101) {
            String str = (String) orderInfo.get("LeftDay");
            if (!(str == null || str.trim().length() == 0)) {
                result += ",剩余时间 ： " + str;
            }
            str = (String) orderInfo.get("OrderId");
            if (!(str == null || str.trim().length() == 0)) {
                result += ",OrderID ： " + str;
            }
            str = (String) orderInfo.get("Paycode");
            if (!(str == null || str.trim().length() == 0)) {
                result += ",Paycode:" + str;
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
     * The interface requires these download and apply hooks; they do nothing here.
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
