package app.forgot;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmeria.boonterm.becharger.forgotpassword.ForgotPasswordFirstFragmentViewController;

/**
 * Pager for the four forgot-PIN steps of ForgotPasswordFragmentViewController: phone and citizen id,
 * OTP, new PIN, the same PIN again. The pages move on through NextPageEvent on the bus.
 */
public class ForgotPasswordPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 4;

    public ForgotPasswordPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ForgotPasswordFirstFragmentViewController.newInstance();
            case 1:
                return ForgotOtpFragment.newInstance();
            case 2:
                return CreatePinFragment.newInstance();
            default:
                return ConfirmPinFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /** The number of pages, so the pager can keep them all alive. */
    public int getPageCount() {
        return PAGE_COUNT;
    }
}
