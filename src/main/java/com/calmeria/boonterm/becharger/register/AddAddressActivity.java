/*
 * Walks the user through three nested address lists, one ItemAddressFragment per level, and
 * returns the three picks to the caller. Each pick arrives through onAddressAction, which appends
 * the model to addresses, advances step, swaps in the next list on the back stack and sets the
 * header title. The third pick packs the list into the result intent and finishes. Back navigation
 * runs onClickBack first, so step, title and addresses are rewound before the fragment manager
 * pops the list.
 */
package com.calmeria.boonterm.becharger.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;

import java.util.ArrayList;

public class AddAddressActivity extends BaseActivity
        implements ItemAddressFragment.AddressSelectionListener {
    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.textTitle)
    public TextView textTitle;
    /**
     * Picks in order, one per level; case 0 clears it first, so starting again from the first list
     * drops older picks.
     */
    public ArrayList<AddressModel> addresses = new ArrayList<>();
    /**
     * Current level, 0 to 2, kept in line with the list on screen by onAddressAction and
     * onClickBack.
     */
    public int step = 0;
    public int resultCode;

    @Override
    public void onAddressAction(int position, AddressModel model) {
        // The switch treats position as the level the pick was made on; any value outside 0 to 2
        // does nothing.
        switch (position) {
            case 0: {
                step = 1;
                addresses.clear();
                addresses.add(model);
                replaceFragment(ItemAddressFragment.newInstance(step, model));
                textTitle.setText("อำเภอ");
            }
            break;
            case 1: {
                step = 2;
                addresses.add(model);
                replaceFragment(ItemAddressFragment.newInstance(step, model));
                textTitle.setText("ตำบล");
            }
            break;
            // Last level: addresses now holds one model per level, e.g. three entries after picks
            // at levels 0, 1 and 2. It is returned under "addressModels" with the result code the
            // caller supplied.
            case 2: {
                addresses.add(model);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("addressModels", addresses);
                setResult(resultCode, intent);
                finish();
            }
            break;
        }
    }

    public void replaceFragment(Fragment newFragment) {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentContainer, newFragment);
        // Lets Back pop to the previous list instead of closing the screen.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        onClickBack();
        // At step 0 the back stack is empty, because the first list is added without
        // addToBackStack, so this closes the activity without setting a result.
        super.onBackPressed();
    }

    public void onClickBack() {
        if (step == 1) {
            textTitle.setText("จังหวัด");
            step = 0;
        } else if (step == 2) {
            textTitle.setText("อำเภอ");
            step = 1;
            // Drop the district chosen on the page being left
            if (!addresses.isEmpty()) {
                addresses.remove(addresses.size() - 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Needs an extras bundle on the launching intent; the code, 0 when the key is absent, is
        // echoed back by setResult.
        resultCode = getIntent().getExtras().getInt("resultCode", 0);
        // On recreation the fragment manager restores the shown list itself, so adding here again
        // would stack a second list over it.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ItemAddressFragment.newInstance(step, new AddressModel()))
                    .commit();
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


}
