package app.kyc;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.kyc.model.UserKycModel;

import com.calmeria.boonterm.becharger.kycdata.KycConfirmFragment;
import com.calmeria.boonterm.becharger.kycdata.KycInfoFragment;
import com.calmeria.boonterm.becharger.kycdata.KycJobFragment;
import com.calmeria.boonterm.becharger.kycdata.KycPersonalFragment;

/**
 * Pager of the four KYC steps of NewKycActivity: ID card code, personal and address details, work
 * details, then photos and signature. Each page gets the shared UserKycModel as its argument.
 */
public class KycPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 4;

    public UserKycModel kycData;

    public KycPagerAdapter(@NonNull FragmentManager fm, UserKycModel kycData) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.kycData = kycData;
    }

    /**
     * Pages built after this call start from the given model; the pages already built hold the
     * same instance, which the steps edit in place.
     */
    public void setKycData(UserKycModel kycData) {
        this.kycData = kycData;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return KycPersonalFragment.newInstance(kycData);
            case 1:
                return KycInfoFragment.newInstance(kycData);
            case 2:
                return KycJobFragment.newInstance(kycData);
            default:
                return KycConfirmFragment.newInstance(kycData);
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
