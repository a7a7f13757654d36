/*
 * Receives follow, cancel-follow, payment and main-tab broadcasts and turns them into MainActivity
 * calls. Follow actions report "attentionadd" or "attentioncancel" for the static
 * MainActivity.pendingRoomId. Payment actions read the amount, order id and channel from
 * action-specific extras and call reportRecharge with a fixed platform label, sending "0" as the
 * amount when none is found. The tab action checks a RadioButton in the static tab group and may
 * notify the live or video fragment. The shared extras are read up front with defaults, so a
 * missing result means false and missing ids mean -1.
 */
package com.ralsadex.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RadioButton;

import com.ralsadex.media.app.module.livecategory.LiveCategoryFragment;
import com.ralsadex.media.app.module.channel.ChannelFragment;

import java.util.ArrayList;
import java.util.List;

class MainActionReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActionReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        System.err.println("action" + action);
        System.out.println("action" + action);
        //解析收到的数据
        boolean result = intent.getBooleanExtra("result", false);
        final int anchorId = intent.getIntExtra("anchor_id", -1);
        final String anchorName = intent.getStringExtra("anchor_name");
        final int followCode = intent.getIntExtra("follow_code", -1);
        System.out.println("action = " + action + ", result = " + result + ", anchorId = " + anchorId
                + ", anchorName = " + anchorName + ", followCode = " + followCode);
        // These two plain actions report only when result is true; the room id comes from
        // MainActivity's static field, not from this intent.
        if ("action_follow".equals(action)) {
            if (result) {
                System.out.println("关注成功");
                activity.reportAttention("attentionadd", MainActivity.pendingRoomId);
            } else {
                System.out.println("关注失败");
            }
        } else if ("action_cancel_follow".equals(action)) {
            if (result) {
                activity.reportAttention("attentioncancel", MainActivity.pendingRoomId);
                System.out.println("取消关注成功");
            } else {
                System.out.println("取消关注失败");
            }
        } else if ("action_follow_modu".equals(action)) {
            // Modu follow results need no handling here
        } else if ("action_cancel_follow_modu".equals(action)) {
            // Modu cancel-follow results need no handling here
        } else if ("action_follow_6room".equals(action)) {
            // This action and the following follow variants report without checking the result
            // extra, so a broadcast with result false still counts.
            System.out.println("关注成功");
            activity.reportAttention("attentionadd", MainActivity.pendingRoomId);
        } else if ("action_cancel_follow_6room".equals(action)) {
            System.out.println("取消关注");
            activity.reportAttention("attentioncancel", MainActivity.pendingRoomId);
        } else if ("action_follow_9xiu".equals(action)) {
            System.out.println("9关注成功");
            activity.reportAttention("attentionadd", MainActivity.pendingRoomId);
        } else if ("action_pay_result".equals(action)) {
            // The amount defaults to 0 when the extra is absent and is sent as "0"; any other
            // value is sent as its decimal text, so 30 becomes "30".
            int chargeCount = intent.getIntExtra("pay_money", 0);
            String payChannel = intent.getStringExtra("pay_channel");
            String orderno = intent.getStringExtra("pay_order");
            if (chargeCount != 0) {
                System.out.println("ACTION_RECHANGE_OK_KK---");
                activity.reportRecharge(String.valueOf(chargeCount), "KK直播", orderno, payChannel);
            } else {
                activity.reportRecharge("0", "KK直播", orderno, payChannel);
            }
        } else if ("action_recharge_ok_9xiu".equals(action)) {
            List<String> payResult = new ArrayList<String>();
            String chargeMoney = "";
            String payChannel = "";
            String orderId = "";
            // The list is read as order id, amount, channel; when it is absent, all three stay
            // empty strings and "0" is reported.
            payResult = intent.getStringArrayListExtra("info");
            if (payResult != null) {
                orderId = payResult.get(0);
                chargeMoney = payResult.get(1);
                payChannel = payResult.get(2);
                Log.d("TAG", "orderId=" + orderId + "  chargeMoney=" + chargeMoney + "  pChanel=" + payChannel);
            }
            // A null or empty amount reports "0"; the order id and channel are still passed on as
            // read.
            if (chargeMoney != null && !chargeMoney.equals("")) {
                System.out.println("ACTION_RECHANGE_OK_9---");
                activity.reportRecharge(chargeMoney, "9秀直播", orderId, payChannel);
            } else {
                activity.reportRecharge("0", "9秀直播", orderId, payChannel);
            }

        } else if ("action_recharge_ok_modu".equals(action)) {
            // Here the amount and order id are string extras, the channel passed on is a fixed
            // value, and the user id is only logged.
            String chargeMoney = intent.getStringExtra("chargeCount");
            String orderId = intent.getStringExtra("orderId");
            String userId = intent.getStringExtra("userId");
            System.out.println("ACTION_RECHANGE_OK_MODU---");
            System.out.println("ACTION_RECHANGE_OK_MODU---chargeCount" + chargeMoney);
            System.out.println("ACTION_RECHANGE_OK_MODU---orderId" + orderId);
            System.out.println("ACTION_RECHANGE_OK_MODU---userId" + userId);
            if (chargeMoney != null) {
                System.out.println("ACTION_RECHANGE_OK_MODU---");
                activity.reportRecharge(chargeMoney, "魔度直播", orderId, "ZHIFUBAO");
            } else {
                activity.reportRecharge("0", "魔度直播", orderId, "ZHIFUBAO");
            }
        } else if ("action_recharge_ok_6room".equals(action)) {
            // The type extra is passed as the channel argument, and a missing amount again becomes
            // "0".
            String chargeMoney = intent.getStringExtra("chargeCount");
            String orderId = intent.getStringExtra("orderId");
            String userId = intent.getStringExtra("uid");
            String type = intent.getStringExtra("type");
            System.out.println("chargeCount ==" + chargeMoney);
            System.out.println("orderId ==" + orderId);
            System.out.println("userId ==" + userId);
            System.out.println("type ==" + type);
            if (chargeMoney != null) {
                System.out.println("ACTION_RECHANGE_OK_6---");
                activity.reportRecharge(chargeMoney, "六间房", orderId, type);
            } else {
                activity.reportRecharge("0", "六间房", orderId, type);
            }
        } else if ("ACTION_MAINTAB_CHANGED".equals(action)) {
            // The extra is used as a child index into the tab group; the default is a resource id,
            // which the range check below rejects unless it falls within the child count.
            int tabId = intent.getIntExtra("KEY_MAINTAB_INDEX", R.id.live_content_mobile);
            // Indexes outside the group are ignored. Index 1 also tells the live fragment, and
            // index 2 the video fragment, that the pager changed; each fragment is looked up by
            // its radio-button id.
            if (tabId >= 0 && tabId < MainActivity.tabGroup.getChildCount()) {
                ((RadioButton) MainActivity.tabGroup.getChildAt(tabId)).setChecked(true);
                if (tabId == 1) {
                    ((LiveCategoryFragment) activity.fragments.get(R.id.rb_home_tab_live)).onResult("ACTION_PAGER_CHANGE", 0, null);
                } else if (tabId == 2) {
                    ((ChannelFragment) activity.fragments.get(R.id.rb_home_tab_video)).onAction("ACTION_PAGER_CHANGE", 0, null);
                }
            }
        }
    }
}
