/*
 * Shows a screen-wide dialog pinned to the bottom with three linked WheelViews. Each wheel picks
 * one entry at one of three levels of a UserLocationBean tree, and the chosen names and codes go
 * to a PopSure callback. showPopcCity clears the six selection fields and preselects the first
 * entry at every level. It then fills list1, list2 and list3 from the tree and wires the wheels.
 * Moving the first wheel rebuilds the second and third lists, and moving the second rebuilds the
 * third; the confirm button passes the shared fields to onSure and closes.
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

public class CityselectAllDialog {
   Activity activity;
   PopSure popSure;
   /**
    * Caller-supplied top level of the tree; every wheel index is mapped back into it or its
    * children.
    */
   private   List<UserLocationBean>  shenglist;
   private   List<UserLocationBean.ChildrenBeanX>  shilist;
   /**
    * The same list instances stay bound to the second and third wheels; listeners clear and refill
    * them, then pass them to notifiItems.
    */
   private   List<String> list2;
   private  List<String> list3;
   private List<UserLocationBean.ChildrenBeanX.ChildrenBean>  qulist;
    /**
     * Current selection read by the confirm button; an empty string means nothing is chosen at
     * that level, as when a "全部" entry is picked.
     */
    private String  shengname="";
    private String  shiname="";
    private String  quname="";

    private String  shengCode="";
    private String  shiCode="";
    private String  quCode="";


    /**
     * Stores the callback and tree and primes shilist from the first top-level entry; showPopcCity
     * recomputes shilist anyway.
     */
    public CityselectAllDialog(Activity activity, PopSure popSure, List<UserLocationBean>  shenglist) {
        this.activity = activity;
        this.popSure = popSure;
        this.shenglist=shenglist;
        shilist=shenglist.get(0).getChildren();


    }


public void showPopcCity(){

    // Cleared on every call so a reopened dialog cannot report an earlier pick.
    shengname="";
    shengCode="";
    shiname="";
    shiCode="";
    quname="";
    quCode="";

    // Top-level names in tree order, so a wheel position maps straight back to a shenglist index.
    List<String>  list1=new ArrayList<>();
    for (int i = 0; i <shenglist.size() ; i++) {
        list1.add(shenglist.get(i).getName());
    }

    //初始化
    if (shenglist!=null&&shenglist.size()>0) {
        shilist = shenglist.get(0).getChildren();
    }
    list2=new ArrayList<>();
    if (shilist!=null) {
        for (int i = 0; i < shilist.size(); i++) {
            list2.add(shilist.get(i).getName());
        }
        if (shilist.size() > 0) {
            // Unlike the listeners, this initial preselection does not check for "全部", so the
            // first entry's name and code are stored as they are.
            shiname=shilist.get(0).getName();
            shiCode=shilist.get(0).getCode();

        }
    }


    if (shilist!=null&&shilist.size()>0) {
        qulist = shilist.get(0).getChildren();
    }
     list3=new ArrayList<>();
    if (qulist!=null) {
        for (int i = 0; i < qulist.size(); i++) {
            list3.add(qulist.get(i).getName());
        }
        if (qulist.size() > 0) {
            quname=qulist.get(0).getName();
            quCode=qulist.get(0).getCode();

        }
    }
    // The top level is preselected last, again from the first entry.
    shengname=shenglist.get(0).getName();

    shengCode=shenglist.get(0).getCode();


    View popView= LayoutInflater.from(activity).inflate(R.layout.item_culture_money_pop,null);
    final Dialog dialog=new Dialog(activity, R.style.TransDialogStyle);
    dialog.setContentView(popView);
    Display defaultDisplay= activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams attlp= dialog.getWindow().getAttributes();
    // Stretches the dialog to the display width; together with bottom gravity this gives a
    // full-width sheet at the bottom.
    attlp.width=defaultDisplay.getWidth();
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setAttributes(attlp);

    dialog.show();
    WheelView wheelview_sheng= popView.findViewById(R.id.wheelview_sheng);
    WheelView wheelview_city= popView.findViewById(R.id.wheelview_city);
    WheelView  wheelview_qu= popView.findViewById(R.id.wheelview_qu);
    LinearLayout ll_city= popView.findViewById(R.id.ll_city);
    LinearLayout ll_qu= popView.findViewById(R.id.ll_qu);
    TextView tv_cancle= popView.findViewById(R.id.tv_cancle);
    TextView tv_select= popView.findViewById(R.id.tv_select);

    wheelview_sheng.setOffset(2);
    wheelview_sheng.setItems(list1);
    wheelview_sheng.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {
            list2.clear();

            // Listeners read selectedIndex as list position plus 2, matching setOffset(2): index 3
            // selects shenglist entry 1, and indices 0 and 1 change nothing.
            if (selectedIndex>=2){
                // Picking a top entry re-points shilist; the second and third levels then default
                // to the first child and its first child, as in the initial setup.
                shilist=shenglist.get(selectedIndex-2).getChildren();
                shengname=shenglist.get(selectedIndex-2).getName();
                shengCode=shenglist.get(selectedIndex-2).getCode();


                // A first child whose name contains "全部" leaves shiname and shiCode empty.
                if (shilist.get(0).getName().contains("全部")){



                    shiname="";
                    shiCode="";

                }else{
                    shiname=shilist.get(0).getName();
                    shiCode=shilist.get(0).getCode();

                }


                for (int i = 0; i < shilist.size(); i++) {
                    list2.add(shilist.get(i).getName());
                }
                wheelview_city.notifiItems(list2);
                //城市变化，区更改
                list3.clear();
                // qulist is re-pointed here so that the third wheel's listener indexes the new
                // children.
                qulist=shilist.get(0).getChildren();

                if (qulist.get(0).getName().contains("全部")){



                    quname="";
                    quCode="";

                }else{
                    quname=qulist.get(0).getName();
                    quCode=qulist.get(0).getCode();
                }

                for (int i = 0; i < qulist.size(); i++) {
                    list3.add(qulist.get(i).getName());
                }
                wheelview_qu.notifiItems(list3);

            }
        }
    });
    wheelview_city.setOffset(2);
    wheelview_city.setItems(list2);
    wheelview_city.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {
            list3.clear();

            // Only the second and third levels change here; the top-level fields keep their last
            // value.
            if (selectedIndex>=2){

                //城市变化，区更改
                if (shilist.get(selectedIndex-2).getName().contains("全部")){



                    shiname="";
                    shiCode="";

                }else{
                    shiname=shilist.get(selectedIndex-2).getName();
                    shiCode=shilist.get(selectedIndex-2).getCode();

                }


                // Re-points qulist to the chosen child's children, and the third level defaults to
                // its first entry.
                qulist=shilist.get(selectedIndex-2).getChildren();

                if (qulist.get(0).getName().contains("全部")){



                    quname="";
                    quCode="";

                }else{
                    quname=qulist.get(0).getName();
                    quCode=qulist.get(0).getCode();
                }

                for (int i = 0; i < qulist.size(); i++) {
                    list3.add(qulist.get(i).getName());
                }
                wheelview_qu.notifiItems(list3);

            }
        }
    });
    wheelview_qu.setOffset(2);
    wheelview_qu.setItems(list3);
    wheelview_qu.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {

            if (selectedIndex>=2){

                // The third wheel only updates the qu fields, with the same offset of 2 (index 2
                // selects qulist entry 0).
                if (qulist.get(selectedIndex-2).getName().contains("全部")){



                    quname="";
                    quCode="";

                }else{
                    quname=qulist.get(selectedIndex-2).getName();
                    quCode=qulist.get(selectedIndex-2).getCode();

                }


            }
        }
    });
    tv_cancle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes without calling onSure, so the caller receives nothing.
            dialog.dismiss();
        }
    });
    tv_select.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the last values stored by the listeners: three names, then the three matching
            // codes.
            popSure.onSure(shengname,shiname,quname,shengCode,shiCode,quCode);


            dialog.dismiss();
        }
    });

}
    /**
     * Callback that receives the confirmed selection.
     */
    public interface   PopSure{
      void onSure(String sheng,String shi,String qu,String shengCode,String shiCode,String quCode);

    }

}
