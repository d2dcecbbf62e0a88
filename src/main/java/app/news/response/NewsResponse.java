/*
 * Gson fills this news reply from the annotated keys. result is an ArrayList of NewsModel items
 * and stays null, not empty, when its key is missing, so check for null before iterating.
 */
package app.news.response;

import com.calmeria.boonterm.becharger.service.news.bean.NewsModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsResponse {

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("result")
	public ArrayList<NewsModel> result;

	public String getErrorDescription() {
		return errorDescription;
	}

	public ArrayList<NewsModel> getResult() {
		return result;
	}

	public String getResultCode() {
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}
}
