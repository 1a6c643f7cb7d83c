/*
 * Shows a bottom sheet dialog with two linked wheels: one for the top-level category entries and
 * one for the children of the chosen entry. On confirm it reports the chosen names, IDs and
 * special materials through PopSure. showPopcCity resets the selection state to the first entry
 * and its first child, builds the dialog, and wires listeners that rewrite those fields as the
 * wheels move. The tv_select handler reads the fields as they stand, so the last wheel event wins.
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
import com.zentetra.shualianbao.biz.bean.CategoryListBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryListPrDialog {
    Activity activity;
    PopSure popSure;
    /**
     * Top-level entries for the first wheel. The list must be non-empty, since element 0 is read
     * both in the constructor and in showPopcCity.
     */
    private List<CategoryListBean.ChildrenBeanX> shenglist;
    /**
     * Children of the entry currently picked on the first wheel; the second wheel's listener
     * indexes into this list.
     */
    private List<CategoryListBean.ChildrenBeanX.ChildrenBean> shilist;
    private List<CategoryListBean.ChildrenBeanX.ChildrenBean.SpecialMaterialsBean> specialMaterials;
    /**
     * Names shown on the second wheel. The same list object is given to setItems, and later it is
     * cleared and refilled in place before notifiItems.
     */
    private List<String> list2;
    /**
     * Selection state sent to PopSure, reset to empty strings at the start of each showPopcCity.
     */
    private String shengname = "";
    private String shiname = "";
    private String shengnameID = "";
    private String shinameID = "";

    public CategoryListPrDialog(Activity activity, PopSure popSure, List<CategoryListBean.ChildrenBeanX> shenglist) {
        this.activity = activity;
        this.popSure = popSure;
        this.shenglist = shenglist;
        this.shilist = this.shenglist.get(0).getChildren();
    }


    public void showPopcCity() {
        shengname = "";
        shiname = "";
        shengnameID = "";
        shinameID = "";
        specialMaterials = new ArrayList<>();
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
            // Only a non-empty child list seeds the initial second-level pick. Otherwise the name
            // and ID stay empty, and specialMaterials stays the empty list made above.
            if (shilist.size() > 0) {
                shiname = shilist.get(0).getName();
                shinameID = shilist.get(0).getId();
                specialMaterials=shilist.get(0).getSpecialMaterials();
            }
        }

        shengname = shenglist.get(0).getName();
        shengnameID = shenglist.get(0).getId();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_culture_money_pop, null);
        Dialog dialog = new Dialog(activity, R.style.TransDialogStyle);
        dialog.setContentView(inflate);

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width and pins it to the bottom of the screen.
        layoutParams.width = defaultDisplay.getWidth();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        WheelView wheelview_sheng = inflate.findViewById(R.id.wheelview_sheng);
        WheelView wheelview_city = inflate.findViewById(R.id.wheelview_city);

        LinearLayout ll_qu = inflate.findViewById(R.id.ll_qu);

        // Only two levels are picked here, so the third wheel's container is hidden.
        ll_qu.setVisibility(View.GONE);

        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        TextView tv_select = inflate.findViewById(R.id.tv_select);
        // With an offset of 2, the listeners treat indexes below 2 as no entry and map index 2 to
        // element 0; for example, index 4 selects shenglist.get(2).
        wheelview_sheng.setOffset(2);
        wheelview_sheng.setItems(list);
        wheelview_sheng.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                // list2 is emptied even when the index is below 2, and in that case the second
                // wheel is not notified.
                list2.clear();

                if (selectedIndex >= 2) {
                    shilist = shenglist.get(selectedIndex - 2).getChildren();
                    shengname = shenglist.get(selectedIndex - 2).getName();
                    shengnameID= shenglist.get(selectedIndex - 2).getId();

                    // The province must have at least one child here. A first child containing 全部
                    // leaves shiname, its ID and the special materials empty.
                    if(shilist.get(0).getName().contains("全部"))
                    {
                        shiname="";
                        shinameID="";
                        specialMaterials=new ArrayList<>();
                    }else {
                        shiname = shilist.get(0).getName();
                        shinameID = shilist.get(0).getId();
                        specialMaterials=shilist.get(0).getSpecialMaterials();
                    }
                    for (int i = 0; i < shilist.size(); i++) {
                        list2.add(shilist.get(i).getName());
                    }
                    wheelview_city.notifiItems(list2);
                }

            }
        });
        wheelview_city.setOffset(2);
        wheelview_city.setItems(list2);
        wheelview_city.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Uses the same offset mapping as the first wheel: index 3 selects shilist.get(1)
                // from the children last loaded by the first wheel.
                if (selectedIndex >= 2) {
                    if(shilist.get(selectedIndex - 2).getName().contains("全部"))
                    {
                        shiname="";
                        shinameID="";
                        specialMaterials=new ArrayList<>();
                    }else {
                        shiname = shilist.get(selectedIndex - 2).getName();
                        shinameID = shilist.get(selectedIndex -2).getId();
                        specialMaterials=shilist.get(selectedIndex -2).getSpecialMaterials();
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
                // Reports the fields as the last wheel event left them, or the first entry and its
                // first child if no wheel was moved.
                popSure.onSure(shengname, shiname, shengnameID, shinameID,specialMaterials);
                dialog.dismiss();
            }
        });
    }

    public interface PopSure {
        void onSure(String shengname, String shiname, String shengnameID, String shinameID ,List<CategoryListBean.ChildrenBeanX.ChildrenBean.SpecialMaterialsBean> specialMaterials);
    }
}
