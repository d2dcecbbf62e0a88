/*
 * Supplies the four pages of the account-deletion pager, one per position from 0 to 3. Each page
 * fragment is built on its first request and cached in its public field, so later calls for that
 * position return the same instance. currentFragment records the page handed out last.
 */
package app.account.deleteaccount.pager;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteAccountBlankFragmentController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteConfirmFragmentController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteReasonFragmentController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteSuccessFragmentController;

public class DeleteAccountPagerAdapter extends FragmentPagerAdapter {
    public DeleteReasonFragmentController reasonFragment;
    public DeleteAccountBlankFragmentController blankFragment;
    public DeleteConfirmFragmentController confirmFragment;
    public DeleteSuccessFragmentController successFragment;
    /**
     * Set by every getItem call that matches a case. A pager may request neighbouring pages ahead,
     * so this need not be the page on screen.
     */
    public Fragment currentFragment;

    public DeleteAccountPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // A position outside 0 to 3 matches no case and returns whatever page was handed out
        // before.
        switch (position) {
            case 0:
                if (blankFragment == null)
                    blankFragment = DeleteAccountBlankFragmentController.createEmpty();
                currentFragment = blankFragment;
                break;
            case 1:
                if (reasonFragment == null)
                    reasonFragment = DeleteReasonFragmentController.newInstance();
                currentFragment = reasonFragment;
                break;
            case 2:
                if (confirmFragment == null)
                    confirmFragment = DeleteConfirmFragmentController.newInstance();
                currentFragment = confirmFragment;
                break;
            case 3:
                if (successFragment == null)
                    successFragment = DeleteSuccessFragmentController.newInstance();
                currentFragment = successFragment;
                break;
        }
        return currentFragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, since a count above 4 would request positions it cannot
        // build.
        return 4;
    }
}
