/*
 * When a member row is tapped, makes that member current in appHolder2, refreshes the current tab,
 * sets the avatar by sex and collapses the list.
 */
package com.talriza.app.childguard_v2;

import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;

/**
 * 会员列表项点击事件监听器
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
    // 外部Activity
    final MainActivity activity;

    MemberItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // 保存选中会员，刷新当前页面，按性别显示会员头像
        Member m = activity.memberAdapter.getMembers().get(position);
        activity.appHolder2.setCurrentMember(m);
        // The member is stored first, so the refresh runs with the new selection already in place.
        activity.refreshCurrentTab();
        // The sex is compared with the txnan and txnv strings. Any other value keeps the previous
        // avatar, and a null sex makes equals throw.
        activity.memberSex = activity.appHolder2.getCurrentMember().getSex();
        if (activity.memberSex
                .equals(activity.appHolder2.getString(R.string.txnan))) {
            activity.memberAvatar
                    .setImageResource(R.drawable.img_huiyuan_boy);

        } else if (activity.memberSex
                .equals(activity.appHolder2.getString(R.string.txnv))) {
            activity.memberAvatar
                    .setImageResource(R.drawable.img_huiyuan_girl);

        }

        // 收缩会员列表
        activity.toggleMemberList();
    }
}
