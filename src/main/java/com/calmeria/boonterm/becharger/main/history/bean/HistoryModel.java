/*
 * Holds either one wallet transaction record or a set of summary totals, and carries it between
 * Android components as a Parcelable. The full constructor fills the transaction fields and
 * derives valid from them; the four-argument constructor fills only count, energy, cost and
 * duration, leaving every other field at its default. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel carries no field names.
 */
package com.calmeria.boonterm.becharger.main.history.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calmeria.boonterm.becharger.service.wallet.bean.DynamicModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel implements Parcelable {

    public String id;

    public TransactionType type;

    public String note;

    public TransactionStatus status;

    public double amount;

    public String reference;

    /**
     * Derived once in the full constructor and carried through the parcel; no setter recomputes
     * it.
     */
    public boolean valid;

    public int count;

    public double energy;

    public double cost;

    public int duration;

    public String stationName;
    public String stationAddress;
    public String stationId;
    public String time;

    public List<DynamicModel> details;
    public String receipt;

    /**
     * Only the declared order matters for parcelling, since writeToParcel stores ordinal() rather
     * than value: TRANSFER is written as 0 although its value is 1, so inserting or reordering
     * constants changes how stored parcels decode.
     */
    public enum TransactionType {
        TRANSFER(1),
        BILL(2),
        TOPUP(3),
        DEPOSIT(4),
        WITHDRAW(5),
        VENDING(6),
        UNKNOWN(7),
        REFUND(8),
        CASHBACK(9),
        LOCKER(10),
        CHARGER(11);

        public int value;

        TransactionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Parcelled by ordinal like TransactionType; here ordinal and value coincide (SUCCESS 0,
     * IN_PROGRESS 1, FAIL 2).
     */
    public enum TransactionStatus {
        SUCCESS(0),
        IN_PROGRESS(1),
        FAIL(2);

        public int value;

        TransactionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public HistoryModel(String id,
                        TransactionType type,
                        TransactionStatus status,
                        double amount,
                        String reference,
                        String stationName,
                        String stationAddress,
                        String stationId,
                        String note,
                        String time,
                        List<DynamicModel> details,
                        String receipt) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.amount = amount;
        this.reference = reference;
        // A record is valid only when its reference has no hyphen and its status is not FAIL; for
        // example, "A12" with IN_PROGRESS is valid, while "A-12" with SUCCESS is not. reference
        // must be non-null because indexOf is called on it.
        this.valid = !(reference.indexOf("-") != -1) && status != TransactionStatus.FAIL;
        this.stationName = stationName;
        this.stationAddress = stationAddress;
        this.stationId = stationId;
        this.note = note;
        this.time = time;
        this.details = details;
        this.receipt = receipt;
    }

    /**
     * Summary form: id, type, status and all string fields stay null, and valid stays false.
     */
    public HistoryModel(int tCount, double tEnergy, double totalCost, int tDuration) {
        this.count = tCount;
        this.energy = tEnergy;
        this.cost = totalCost;
        this.duration = tDuration;
    }


    public void setDetails(List<DynamicModel> details) {
        this.details = details;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public HistoryModel(Parcel in) {
        id = in.readString();
        int tmpType = in.readInt();
        // -1 marks an enum that writeToParcel saw as null; any other value indexes values() by
        // ordinal.
        type = tmpType == -1 ? null : TransactionType.values()[tmpType];
        int tmpStatus = in.readInt();
        status = tmpStatus == -1 ? null : TransactionStatus.values()[tmpStatus];
        amount = in.readDouble();
        reference = in.readString();
        // A boolean travels as a single byte, 1 for true and 0 for false.
        valid = in.readByte() != 0;
        note = in.readString();

        count = in.readInt();
        energy = in.readDouble();
        cost = in.readDouble();
        duration = in.readInt();
        stationName = in.readString();
        stationAddress = in.readString();
        stationId = in.readString();
        time = in.readString();
        // Read with DynamicModel.CREATOR to match writeTypedList; a list written as null comes
        // back null, which getDetails then hides.
        details = in.createTypedArrayList(DynamicModel.CREATOR);
        receipt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Nulls are written as -1 so the reader can restore them; the order of these writes is the
        // contract the Parcel constructor follows.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeDouble(amount);
        dest.writeString(reference);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeString(note);

        dest.writeInt(count);
        dest.writeDouble(energy);
        dest.writeDouble(cost);
        dest.writeInt(duration);
        dest.writeString(stationName);
        dest.writeString(stationAddress);
        dest.writeString(stationId);
        dest.writeString(time);
        dest.writeTypedList(details);
        dest.writeString(receipt);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    public static final Creator<HistoryModel> CREATOR = new Creator<HistoryModel>() {
        @Override
        public HistoryModel createFromParcel(Parcel in) {
            return new HistoryModel(in);
        }

        @Override
        public HistoryModel[] newArray(int size) {
            return new HistoryModel[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public String getReference() {
        return reference;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public List<DynamicModel> getDetails() {
        // Never returns null: a missing list becomes a fresh empty list, and anything added to
        // that fresh list is not kept in the model.
        return details == null ? new ArrayList<>() : details;
    }

    public String getId() {
        return id;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getTime() {
        return time;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public double getCost() {
        return cost;
    }

    public double getEnergy() {
        return energy;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public TransactionType getType() {
        return type;
    }

    public boolean isValid() {
        return valid;
    }
}
