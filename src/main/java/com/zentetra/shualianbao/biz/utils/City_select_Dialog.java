/*
 * Shows a bottom sheet dialog with up to three linked wheels for province, city and district,
 * built from a nested UserLocationBean list. On confirm it reports the chosen names and codes
 * through PopSure. Before building the dialog, showPopcCity reads the manageLevel preference into
 * mTag, which decides how many wheels are visible and which levels the listeners refresh. Each
 * wheel listener rewrites shared fields and the lists backing the lower wheels, and the confirm
 * handler sends those fields as they stand.
 */
package com.zentetra.shualianbao.biz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.UserLocationBean;

import java.util.ArrayList;
import java.util.List;

public class City_select_Dialog {
    Activity activity;
    PopSure popSure;
    /**
     * Province entries for the first wheel. The list must be non-empty, since element 0 is read
     * both in the constructor and in showPopcCity.
     */
    private List<UserLocationBean> shenglist;
    private List<UserLocationBean.ChildrenBeanX> shilist;
    private List<UserLocationBean.ChildrenBeanX.ChildrenBean> qulist;
    /**
     * list2 and list3 are the same objects given to the city and district wheels, so the listeners
     * clear and refill them in place before notifiItems.
     */
    private List<String> list2;
    private List<String> list3;
    private String shengname = "";
    private String shiname = "";
    private String quname = "";
    private String shengCode = "";
    private String shiCode = "";
    private String quCode = "";
    /**
     * Column mode taken from manageLevel: 1 keeps only the province wheel, 2 keeps province and
     * city, and 0 and 3 keep all three. 0 and 3 behave alike in every branch.
     */
    private int mTag;

    public City_select_Dialog(Activity activity, PopSure popSure, List<UserLocationBean> shenglist) {
        this.activity = activity;
        this.popSure = popSure;
        this.shenglist = shenglist;
        this.shilist = this.shenglist.get(0).getChildren();
    }


    public void showPopcCity() {
        shengname = "";
        shiname = "";
        quname = "";
        shengCode = "";
        shiCode = "";
        quCode = "";
        mTag = 0;
        // Maps manageLevel 10 to 2, 11 to 1, 13 to 3 and 12 to 0. Any other value, including the
        // default, leaves mTag at 0.
        String manageLevel = SPUtils.getParam(activity, "manageLevel", "");
        if (manageLevel.equals("10")) {
            mTag = 2;
        } else if (manageLevel.equals("11")) {
            mTag = 1;
        } else if (manageLevel.equals("13")) {
            mTag = 3;
        } else if (manageLevel.equals("12")) {
            mTag = 0;
        }


        List<String> list = new ArrayList<>();
        for (int i = 0; i < shenglist.size(); i++) {
            list.add(shenglist.get(i).getName());
        }
        if (shenglist != null && shenglist.size() > 0) {
            shilist = shenglist.get(0).getChildren();
        }

        list2 = new ArrayList<>();
        if (shilist != null) {
            for (int i = 0; i < shilist.size(); i++) {
                list2.add(shilist.get(i).getName());
            }
        }
        // The district list is seeded from the first city only. If there are no cities, qulist
        // keeps what an earlier showing left, or stays null on the first showing.
        if (shilist != null && shilist.size() > 0) {
            qulist = shilist.get(0).getChildren();
        }

        list3 = new ArrayList<>();
        if (qulist != null) {
            for (int i = 0; i < qulist.size(); i++) {
                list3.add(qulist.get(i).getName());
            }
        }
        // Only the province is preselected. City and district names and codes stay empty until
        // their wheels fire, so confirming without scrolling sends just the first province.
        shengname = shenglist.get(0).getName();
        shengCode = shenglist.get(0).getCode();

        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_culture_money_pop, null);
        Dialog dialog = new Dialog(activity, R.style.TransDialogStyle);
        dialog.setContentView(inflate);

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        WheelView wheelview_sheng = inflate.findViewById(R.id.wheelview_sheng);
        WheelView wheelview_city = inflate.findViewById(R.id.wheelview_city);
        WheelView wheelview_qu = inflate.findViewById(R.id.wheelview_qu);

        LinearLayout ll_city = inflate.findViewById(R.id.ll_city);
        LinearLayout ll_qu = inflate.findViewById(R.id.ll_qu);


        // mTag 1 hides the city and district columns, and mTag 2 hides only the district column.
        if (mTag == 1) {
            ll_qu.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
        }
        if (mTag == 2) {
            ll_qu.setVisibility(View.GONE);
        }

        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        TextView tv_select = inflate.findViewById(R.id.tv_select);

        // With an offset of 2, indexes below 2 select nothing and index 2 maps to element 0; for
        // example, index 5 selects shenglist.get(3).
        wheelview_sheng.setOffset(2);
        wheelview_sheng.setItems(list);
        wheelview_sheng.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // list2 is cleared on every event. At mTag 1 it is not refilled, and the hidden
                // city wheel is not notified.
                list2.clear();

                if (selectedIndex >= 2) {
                    shilist = shenglist.get(selectedIndex - 2).getChildren();
                    shengname = shenglist.get(selectedIndex - 2).getName();
                    shengCode = shenglist.get(selectedIndex - 2).getCode();
                    // City names and the city wheel are refreshed when mTag is 0, 2 or 3, and the
                    // district wheel at 0 and 3. Each refresh assumes the first child exists.
                    if (mTag == 0 || mTag >= 2) {
                        if (shilist.get(0).getName().contains("全部")) {
                            shiname = "";
                            shiCode = "";
                        } else {
                            shiname = shilist.get(0).getName();
                            shiCode = shilist.get(0).getCode();
                        }

                        for (int i = 0; i < shilist.size(); i++) {
                            list2.add(shilist.get(i).getName());
                        }
                        wheelview_city.notifiItems(list2);
                    }

                    // The district wheel is reloaded from the first city of the new province. This
                    // keeps it in step with the city fields, which were just set from that same
                    // first city.
                    if (mTag == 0 || mTag >= 3) {
                        list3.clear();
                        qulist = shilist.get(0).getChildren();
                        if (qulist.get(0).getName().contains("全部")) {
                            quname = "";
                            quCode = "";
                        } else {
                            quname = qulist.get(0).getName();
                            quCode = qulist.get(0).getCode();
                        }

                        for (int i = 0; i < qulist.size(); i++) {
                            list3.add(qulist.get(i).getName());
                        }
                        wheelview_qu.notifiItems(list3);
                    }

                }

            }
        });
        wheelview_city.setOffset(2);
        wheelview_city.setItems(list2);
        wheelview_city.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // list3 is the list handed to the district wheel, so it is refilled in place.
                // At mTag 1 and 2 it stays empty after this.
                list3.clear();
                // Uses the same index mapping as the province wheel: index 3 selects
                // shilist.get(1) from the cities last loaded by the province wheel.
                if (selectedIndex >= 2) {
                    // A name containing 全部 clears the city name and code instead of sending that
                    // entry.
                    if (shilist.get(selectedIndex - 2).getName().contains("全部")) {
                        shiname = "";
                        shiCode = "";
                    } else {
                        shiname = shilist.get(selectedIndex - 2).getName();
                        shiCode = shilist.get(selectedIndex - 2).getCode();
                    }
                    if (mTag == 0 || mTag >= 3) {
                        qulist = shilist.get(selectedIndex - 2).getChildren();
                        if (qulist.get(0).getName().contains("全部")) {
                            quname = "";
                            quCode = "";
                        } else {
                            quname = qulist.get(0).getName();
                            quCode = qulist.get(0).getCode();
                        }

                        for (int i = 0; i < qulist.size(); i++) {
                            list3.add(qulist.get(i).getName());
                        }
                        wheelview_qu.notifiItems(list3);
                    }
                }

            }
        });

        wheelview_qu.setOffset(2);
        wheelview_qu.setItems(list3);
        wheelview_qu.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Reads qulist as last set by the province or city wheel, with the same offset of
                // 2.
                if (selectedIndex >= 2) {
                    if (qulist.get(selectedIndex - 2).getName().contains("全部")) {
                        quname = "";
                        quCode = "";
                    } else {
                        quname = qulist.get(selectedIndex - 2).getName();
                        quCode = qulist.get(selectedIndex - 2).getCode();
                    }

                }

            }
        });


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the fields as the last wheel events left them, or only the first province
                // when no wheel was moved.
                popSure.onSure(shengname, shiname, quname, shengCode, shiCode, quCode);
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the names first and then the codes, each in province, city, district order. An
     * empty string marks a level that was not picked or an entry containing 全部.
     */
    public interface PopSure {
        void onSure(String shengname, String shiname, String quname, String shengCode, String shiCode, String quCode);
    }
}
