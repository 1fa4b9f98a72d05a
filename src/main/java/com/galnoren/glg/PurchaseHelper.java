/*
 * Keeps the purchase SDK state in static fields and places orders for native code. init must run
 * first with the GreatLittleGirl activity, because it creates the listener and the Purchase
 * instance that purchaseHelp uses. doPurchase moves to the main thread, maps the item name to a
 * pay code, places the order and reports code 2. The listener later reports 0 or 1 through result.
 */
package com.galnoren.glg;

import android.app.Activity;
import android.os.Handler;

import mm.purchasesdk.Purchase;

import org.cocos2dx.plugin.PluginWrapper;

/**
 * Static bridge between native code and the purchase SDK. feeName holds the last ordered name,
 * which result() reports back.
 */
public class PurchaseHelper {
    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    private static IAPListener mListener;
    /**
     * Pay code for the next order. It is reset to this default after each order call that does not
     * throw, so an unrecognised name orders with whatever value is held at that moment.
     */
    private static String mPaycode = "000000000";
    public static Purchase purchase;
    private static Handler sHandler = null;
    private static Activity sActivity = null;
    private static String feeName = null;
    private static String unit = null;
    private static int coinNum = 0;
    private static int rmbNum = 0;


    /**
     * This method is implemented in native code, which must be loaded before result or doPurchase
     * run.
     */
    private static native void purchaseResult(String feeName, int code);

    public static void result(int code) {
        purchaseResult(feeName, code);
    }

    public static void init(Activity activity) {
        sActivity = activity;
        IAPHandler iapHandler = new IAPHandler(sActivity);
        mListener = new IAPListener(sActivity, iapHandler);
        purchase = Purchase.getInstance();
        try {
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            purchase.init(sActivity, mListener);
        } catch (Exception e) {
            e.printStackTrace();
            // If init throws, the progress dialog is never shown.
            return;
        }
        ((GreatLittleGirl) sActivity).showProgressDialog();
    }

    public static void doPurchase(final String name, final String money, final String consumeCode) {
        PluginWrapper.runOnMainThread(new Runnable() {
            public void run() {
                PurchaseHelper.purchaseHelp(name, money, consumeCode);
                // Code 2 is sent right after the order is placed, before the listener reports 0 or
                // 1. If sActivity is null, feeName may still be null here.
                PurchaseHelper.purchaseResult(PurchaseHelper.feeName, 2);
            }
        });
    }

    private static void purchaseHelp(String feeName, final String money, final String consumeCode) {
        if (sActivity != null) {
            PurchaseHelper.feeName = feeName;
            // Each known name sets the unit, amount, price and pay code; for example, rmbBuy2
            // gives 90000 coins with rmbNum 1000.
            if (feeName.equals("rmbBuy1")) {
                unit = "个金币";
                coinNum = 40000;
                rmbNum = 500;
                mPaycode = "30000825077901";
            } else if (feeName.equals("rmbBuy2")) {
                unit = "个金币";
                coinNum = 90000;
                rmbNum = 1000;
                mPaycode = "30000825077902";
            } else if (feeName.equals("rmbBuy6")) {
                unit = "个钻石";
                coinNum = 220;
                rmbNum = 1500;
                mPaycode = "30000825077903";
            } else if (feeName.equals("rmbBuy7")) {
                unit = "个钻石";
                coinNum = 530;
                rmbNum = 3000;
                mPaycode = "30000825077904";
            }
            try {
                purchase.order(sActivity, mPaycode, mListener);
                ((GreatLittleGirl) sActivity).mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mPaycode = "000000000";
        }
    }
}
