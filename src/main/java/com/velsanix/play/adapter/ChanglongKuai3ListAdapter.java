/*
 * Fills rows of a dice-style streak list from ChanglongKuai3Info.LongDragonBean items. Each row
 * shows a short period label, three dice images, three animal images with their names, the sum and
 * a big/small label. Every image id comes from the LotteryViewUtils singleton's getJxk3IconId.
 * Dice use the raw draw value as the key, and animals use the animal name with "_CL" appended.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.ChanglongKuai3Info;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class ChanglongKuai3ListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ChanglongKuai3ListAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }


    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_changlong_kuai3);
    }


    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        // 期数
        TextView periodText = getView(R.id.period_tv);

        //鱼虾蟹1
        TextView fishShrimpCrab1Text = getView(R.id.fish_shrimp_crab1);
        //鱼虾蟹2
        TextView fishShrimpCrab2Text = getView(R.id.fish_shrimp_crab2);
        //鱼虾蟹3
        TextView fishShrimpCrab3Text = getView(R.id.fish_shrimp_crab3);

        //点数
        TextView sumText = getView(R.id.sum_tv);
        // 大小
        TextView bigSmallText = getView(R.id.big_small_tv);

        //骰子1
        ImageView openNum1Image = getView(R.id.open_num_1);
        //骰子2
        ImageView openNum2Image = getView(R.id.open_num_2);
        //骰子3
        ImageView openNum3Image = getView(R.id.open_num_3);
        //动物1
        ImageView animal1Image = getView(R.id.animal_1);
        //动物2
        ImageView animal2Image = getView(R.id.animal_2);
        //动物3
        ImageView animal3Image = getView(R.id.animal_3);

        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            // A null bean returns before any view is set, so the row keeps whatever its previous
            // binding wrote.
            ChanglongKuai3Info.LongDragonBean dragonInfo = (ChanglongKuai3Info.LongDragonBean) item.getData();
            if (dragonInfo == null) {
                return;
            }

            // 期数
            String period = dragonInfo.period;
            // Only the last two characters of the period are shown, followed by "期": for example
            // "1234567" becomes "67期". A blank period leaves the label unchanged.
            if (!StringUtils.isBlank(period)) {
                periodText.setText(period.substring(period.length() - 2, period.length()) + "期");
            }

            //开奖号码
            String openNum = dragonInfo.openNum;
            if (!StringUtils.isBlank(openNum)) {
                // The draw string is comma-separated, so "2,5,6" gives three entries that map to
                // the three dice icons. With fewer than three entries no dice image is set, and
                // entries after the third are ignored.
                String opens[] = openNum.split(",");
                if (opens.length >= 3) {

                    openNum1Image.setImageResource(LotteryViewUtils.getInstance().getJxk3IconId(opens[0]));
                    openNum2Image.setImageResource(LotteryViewUtils.getInstance().getJxk3IconId(opens[1]));
                    openNum3Image.setImageResource(LotteryViewUtils.getInstance().getJxk3IconId(opens[2]));

                }
            }

            // property is read directly here and again for the sum and big/small below, so each
            // bean must carry a non-null property object.
            String fishShrimpCrab1 = dragonInfo.property.fishShrimpCrab1;
            if (!StringUtils.isBlank(fishShrimpCrab1)) {
                // Adding "_CL" gives a different lookup key from the plain dice values, so animals
                // and dice both resolve through the same method. A blank name leaves both the
                // image and the label as they were.
                int resId = LotteryViewUtils.getInstance().getJxk3IconId(fishShrimpCrab1 + "_CL");
                animal1Image.setImageResource(resId);
                fishShrimpCrab1Text.setText(fishShrimpCrab1);
            }

            String fishShrimpCrab2 = dragonInfo.property.fishShrimpCrab2;
            if (!StringUtils.isBlank(fishShrimpCrab2)) {
                int resId = LotteryViewUtils.getInstance().getJxk3IconId(fishShrimpCrab2 + "_CL");
                animal2Image.setImageResource(resId);
                fishShrimpCrab2Text.setText(fishShrimpCrab2);
            }

            String fishShrimpCrab3 = dragonInfo.property.fishShrimpCrab3;
            if (!StringUtils.isBlank(fishShrimpCrab3)) {
                int resId = LotteryViewUtils.getInstance().getJxk3IconId(fishShrimpCrab3 + "_CL");
                animal3Image.setImageResource(resId);
                fishShrimpCrab3Text.setText(fishShrimpCrab3);
            }

            // The string concatenation makes setText receive text. If sum is an int, passing it
            // directly would pick the overload that treats the number as a string resource id.
            sumText.setText(dragonInfo.property.sum + "");
            bigSmallText.setText(dragonInfo.property.bigSmall);
        }
    }
}
