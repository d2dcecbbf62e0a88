/*
 * Lists bank accounts in a RecyclerView, each row showing a logo, a bank name and a masked account
 * number, and a row becomes clickable only after it is swiped left. Binding attaches a new swipe
 * listener to the row. Completing a left swipe installs a click handler that passes the row's
 * current position to OnAccountActionListener. removeAt and addAccount edit the shared list and
 * notify only the one changed row, which keeps the list and the display in step.
 */
package app.wallet.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.thanel.swipeactionview.SwipeActionView;
import me.thanel.swipeactionview.SwipeGestureListener;

import org.jetbrains.annotations.NotNull;

public class AccountAdapter2 extends RecyclerView.Adapter<AccountAdapter2.AccountViewHolder> {

    public Context context;
    public OnAccountActionListener listener;
    public ArrayList<AccountModel> accounts;
     /**
      * Holds the holder from the latest onCreateViewHolder call; binding a recycled row does not
      * change it.
      */
     public AccountViewHolder lastHolder;

    public AccountAdapter2(Context context, ArrayList<AccountModel> mUserAccountList , OnAccountActionListener listener) {
        this.context = context;
        this.accounts = mUserAccountList;
        this.listener = listener;
    }

    /**
     * position must be a valid index. The list shrinks before the notify call, so the RecyclerView
     * reads the new size. The list is the same object passed to the constructor.
     */
    public void removeAt(int position) {
        accounts.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        // Loads the bank logo into the row, with the ic_bank drawable given as the error image.
        Glide.with(context)
                .load(accounts.get(position).getBankLogoUrl())
                .dontAnimate()
                .error(context.getDrawable(R.drawable.ic_bank))
                .into(holder.bankImage);
        holder.nameText.setText(accounts.get(position).getBankName());
        holder.accountText.setText(accounts.get(position).getMaskCustomerAccount());
        // Clears any click handler left by an earlier binding of this recycled row, so the row
        // stays unclickable until it is swiped left again.
        holder.container.setOnClickListener(null);

        final SwipeGestureListener swipeListener = new SwipeGestureListener() {
            @Override
            public void onSwipeLeftComplete(@NotNull SwipeActionView swipeActionView) {
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the holder's current adapter position, so inserts or removals
                        // without a rebind still point to the right account.
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            listener.onItemAction(view, currentPosition);
                        }
                    }
                });

            }

            @Override
            public boolean onSwipedLeft(@NotNull SwipeActionView swipeActionView) {
                return true;
            }

            @Override
            public boolean onSwipedRight(@NotNull SwipeActionView swipeActionView) {
                return true;
            }

            @Override
            public void onSwipeRightComplete(@NotNull SwipeActionView swipeActionView) {
            }
        };
         holder.swipeView.setSwipeGestureListener(swipeListener);
        // Sets a 6000 ms reset delay on the swipe view. A click handler set by a left swipe stays
        // until the next bind clears it.
        holder.swipeView.setResetDelay(6000);
    }



    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_delete_account, parent, false);
        lastHolder = new AccountViewHolder(view);
        return lastHolder;
    }

    public ArrayList<AccountModel> getAccounts() {
        return accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public TextView nameText;
        public TextView accountText;
        public ImageView bankImage;
        public SwipeActionView swipeView;
        public LinearLayout container;

        /**
         * Finds each child view once by ID, so binding can set them without searching the layout
         * again.
         */
        public AccountViewHolder(@NonNull View rootView) {
            super(rootView);
            bankImage = rootView.findViewById(R.id.img_bank);
            nameText = rootView.findViewById(R.id.text_name);
            accountText = rootView.findViewById(R.id.text_account);
            container = rootView.findViewById(R.id.btn_account);
            swipeView = rootView.findViewById(R.id.swipe_action);
            this.rootView = rootView;


        }

    }

    /**
     * index may run from 0 to size. For example, index equal to size appends the account at the
     * end, and notifyItemInserted animates just that row.
     */
    public void addAccount(AccountModel accountModel , int index) {
        accounts.add(index , accountModel);
        notifyItemInserted(index);
    }

    /**
     * Receives the clicked view and the holder's position at click time, which can differ from its
     * position at bind time.
     */
    public interface OnAccountActionListener {

        void onItemAction(View view, int position);

    }
}
