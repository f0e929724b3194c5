/*
 * Shows coin-purchase rows in a list, one row per entry of main_prices. Each row's icon and five
 * text fields are filled from parallel arrays at the same position. Every array must be at least
 * as long as main_prices, or getView throws ArrayIndexOutOfBoundsException for the later rows.
 */
package ui.lists;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;

public class BuyCoinsAdapter extends ArrayAdapter<String> {
    public BuyCoinsAdapter(Activity context, Integer[] buy_coin_icons, String[] main_prices, String[] plus_ones, String[] bonus_prices, String[] real_prices, String[] bonus_free) {
        // main_prices backs the adapter, so its length is the row count. The list_item layout
        // passed here goes unused, because getView inflates its own layout.
        super(context, R.layout.list_item, main_prices);
        this.icons = buy_coin_icons;
        this.mainPrices = main_prices;
        this.bonusPrices = bonus_prices;
        this.realPrices = real_prices;
        this.bonusFreeLabels = bonus_free;
        this.plusOneLabels = plus_ones;
        this.context = context;
    }

    Context context;
    Integer[] icons;
    String[] mainPrices;
    String[] bonusPrices;
    String[] realPrices;
    String[] bonusFreeLabels;
    String[] plusOneLabels;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so the smaller text size
        // set below never carries over to another position.
        View rowView = inflater.inflate(R.layout.list_item_buy_coins, null, true);
        ImageView imageIcon = rowView.findViewById(R.id.buy_coin_item_icon);
        TextView txtMainPrice = rowView.findViewById(R.id.buy_coins_main_price);
        TextView txtBonusPrice = rowView.findViewById(R.id.buy_coins_bonus_price);
        TextView txtPlus1= rowView.findViewById(R.id.buy_coins_plus_1);
        TextView txtBonusFree = rowView.findViewById(R.id.buy_coins_bonus_free);
        TextView txtRealPrice = rowView.findViewById(R.id.buy_coins_real_price);


        imageIcon.setImageResource(icons[position]);
        txtMainPrice.setText(mainPrices[position]);
        txtPlus1.setText(plusOneLabels[position]);
        txtBonusPrice.setText(bonusPrices[position]);
        txtBonusFree.setText(bonusFreeLabels[position]);
        txtRealPrice.setText(realPrices[position]);

        // Rows 4 to 6 get 14dp main-price text; all other rows keep the layout's size.
        if (position == 4 || position == 5 || position == 6) {
            txtMainPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

        return rowView;
    }
}
