/*
 * Holds the server's JSON answer for one charging record, filled by Gson through the
 * @SerializedName keys. Only success, resultCode and result are mapped at the top level, and Gson
 * skips any other keys; the record itself is the nested RecordDetail, whose options list and
 * status reuse the OptionsModel and ChargerStatus types.
 */
package app.charge.history.bean;

import com.google.gson.annotations.SerializedName;

import charger.status.ChargerStatus;

import app.account.profile.OptionsModel;

import java.util.ArrayList;

public class RecordDetailResponse {

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("result")
	public RecordDetail result;

	public RecordDetail getResult() {
		return result;
	}

	public String getResultCode() {
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}


	/**
	 * Declared static so Gson can create it without an enclosing RecordDetailResponse.
	 */
	public static class RecordDetail{

		@SerializedName("transactionLogId")
		public String transactionLogId;

		@SerializedName("logId")
		public String logId;

		@SerializedName("status")
		public ChargerStatus status;

		/**
		 * battery, amount and finishTime are doubles and default to 0.0 when absent, so a zero can
		 * mean either a real zero or a missing key; no unit is stated here.
		 */
		@SerializedName("battery")
		public double battery;

		/**
		 * Held as a long number, not a parsed date, unlike the string dates in RecordListResponse.
		 */
		@SerializedName("transactionDate")
		public long transactionDate;

		@SerializedName("machineCode")
		public String machineCode;

		@SerializedName("refId")
		public String refId;

		@SerializedName("options")
		public ArrayList<OptionsModel> options;

		@SerializedName("amount")
		public double amount;

		@SerializedName("finishTime")
		public double finishTime;

        public void setOptions(ArrayList<OptionsModel> options) {
            this.options = options;
        }

        public double getBattery() {
            return battery;
        }

        public double getFinishTime() {
            return finishTime;
        }

        public String getLogId() {
            return logId;
        }

        public String getMachineCode() {
            return machineCode;
        }


        public ArrayList<OptionsModel> getOptions() {
            return options;
        }

        public String getRefId() {
            return refId;
        }

        public ChargerStatus getStatus() {
            return status;
        }

        public long getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionLogId() {
            return transactionLogId;
        }


        public double getAmount() {
            return amount;
        }

        public void setBattery(double battery) {
            this.battery = battery;
        }

        public void setFinishTime(double finishTime) {
            this.finishTime = finishTime;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
