/*
 * Keeps a process-wide enabled flag and list of deposit banks, reached through one lazily created
 * instance.
 */
package charger.state;

import com.calmeria.boonterm.becharger.service.wallet.bean.DepositBankAvailableDataResponse;

import java.util.ArrayList;

public class DepositBankState {
    public boolean enabled;
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> bankList;

    public static DepositBankState instance;

    /**
     * Created on the first call; enabled starts false and bankList stays null until setBankList is
     * called.
     */
    public static DepositBankState getInstance(){
        if(instance == null){
            instance = new DepositBankState();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void disable(){
        this.enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> bankList) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getBankList.
        this.bankList = bankList;
    }
}
