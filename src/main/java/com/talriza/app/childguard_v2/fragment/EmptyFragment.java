package com.talriza.app.childguard_v2.fragment;

import android.support.v4.app.Fragment;

/**
 * 空白碎片，FirstActivity的占位内容
 */
public class EmptyFragment extends Fragment {
}
