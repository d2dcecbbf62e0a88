/*
 * Turns a list of VendingChargerModel into ListView rows, each showing getBtName, detail,
 * distance, label and a service status. The status picks the status text, its colour and three
 * icons. The pin opens a Google Maps directions intent for that row's entry. A fresh row is
 * inflated on every getView call.
 */
package app.locale.location.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;

import app.charger.model.VendingChargerModel;

import java.util.List;
import java.util.Locale;

public class VendingChargerAdapter extends BaseAdapter {

    public List<VendingChargerModel> chargers;
    public Context context;

    public VendingChargerAdapter(Context context, List<VendingChargerModel> chargers) {
        this.chargers = chargers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return chargers.size();
    }

    @Override
    public VendingChargerModel getItem(int i) {
        return chargers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View rowView = LayoutInflater.from(context).inflate(R.layout.list_item_vending_charger, null);
        final TextView btName = (TextView) rowView.findViewById(R.id.btName);
        TextView detail = (TextView) rowView.findViewById(R.id.detail);
        final TextView status = (TextView) rowView.findViewById(R.id.status);
        final TextView distance = (TextView) rowView.findViewById(R.id.distance);
        ImageView pin = (ImageView) rowView.findViewById(R.id.pin);
        final ImageView bluetooth = (ImageView) rowView.findViewById(R.id.image_bt);
        final ImageView statusCharge = (ImageView) rowView.findViewById(R.id.image_status_charge);
        final TextView
                hardwareDesc = (TextView) rowView.findViewById(R.id.hardware_desc_text);

        btName.setText(getItem(position).getBtName());
        detail.setText(getItem(position).getDetail());
        // This String.format call uses the device's default locale, so a distance of 3.456 shows
        // as 3.46, with that locale's decimal mark, followed by the unit suffix.
        distance.setText(String.format("%.2f กม.", getItem(position).getDistance()));
        hardwareDesc.setText(chargers.get(position).getLabel());


        // Only the exact text "Offline" or an empty status selects the grey, off-state look; every
        // other value, including other spellings, gets the green, on-state look.
        if (chargers.get(position).getStatus().equals("Offline") || chargers.get(position).getStatus().isEmpty()) {
            status.setText("ปิดบริการ");
            status.setTextColor(context.getResources().getColor(R.color.half_grey));
            bluetooth.setImageResource(R.drawable.ic_bt_offline);
            pin.setImageResource(R.drawable.ic_pin_grey);
            statusCharge.setImageResource(R.drawable.ic_charge_off);
        } else {
            status.setText("เปิดบริการ");
            status.setTextColor(context.getResources().getColor(R.color.green));
            bluetooth.setImageResource(R.drawable.ic_bt_online);
            pin.setImageResource(R.drawable.ic_pin_green);
            statusCharge.setImageResource(R.drawable.ic_charge_on);
        }

        // position is final, so when the pin is tapped the listener reads whatever item is at that
        // index in chargers at that time.
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locale.ENGLISH keeps the URL's formatting independent of the device. The
                // destination is built from getCost and getLevel, and getBtName is added as the
                // label.
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", getItem(position).getCost(), getItem(position).getLevel(), getItem(position).getBtName());
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // Restricts the intent to the Google Maps app; if no activity in that package can
                // handle it, startActivity throws ActivityNotFoundException.
                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);
            }
        });

        return rowView;
    }
}
