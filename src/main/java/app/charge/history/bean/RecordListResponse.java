/*
 * Holds the server's JSON answer for the charging history list, filled by Gson through the
 * @SerializedName keys. The envelope carries success, resultCode and string diagnostics, and
 * result is a list of ChargeRecord rows, each with a station, start and end dates kept as text, an
 * amount and a mobile number.
 */
package app.charge.history.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordListResponse {

	@SerializedName("developerMessage")
	public String developerMessage;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("path")
	public String path;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("success")
	public boolean success;

	/**
	 * Null when the JSON omits result, while an empty JSON array gives an empty list, so callers
	 * check for null before iterating.
	 */
	@SerializedName("result")
	public List<ChargeRecord> result;

	public String getDeveloperMessage() {
		return developerMessage;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getPath() {
		return path;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultCode() {
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setDeveloperMessage(String developerMessage) {
		this.developerMessage = developerMessage;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public List<ChargeRecord> getResult() {
		return result;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setResult(List<ChargeRecord> result) {
		this.result = result;
	}


	/**
	 * Static so Gson can create rows without an enclosing RecordListResponse; dates stay as the
	 * strings the server sent, so any parsing or sorting by date is done by callers.
	 */
	public static class ChargeRecord{

		@SerializedName("station")
		public String station;

		@SerializedName("endDate")
		public String endDate;

		/**
		 * A double, so amounts carry binary floating-point rounding, e.g. 0.1 is stored as the
		 * nearest double; an absent key reads as 0.0.
		 */
		@SerializedName("amount")
		public double amount;

		@SerializedName("mobileNo")
		public String mobileNo;

		@SerializedName("startDate")
		public String startDate;


        public double getAmount() {
            return amount;
        }

        public void setMobileNo(String mobileNo) {
			this.mobileNo = mobileNo;
		}

		public String getMobileNo() {
			return mobileNo;
		}

		public void setStation(String station) {
			this.station = station;
		}

		public String getStation() {
			return station;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
     }
}
