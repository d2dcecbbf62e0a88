/*
 * Builds the request body for saving consent choices: a list of TopicsItem entries plus a channel
 * code, which Gson writes under the keys topics and channel_code.
 */
package app.charge.consent.bean;

import com.calmeria.boonterm.becharger.service.consent.bean.TopicsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveConsentRequest{

	@SerializedName("topics")
	public List<TopicsItem> topics;

	@SerializedName("channel_code")
	public String channelCode;

	/**
	 * Stores the given list reference as is; with default Gson settings a null channelCode is left
	 * out of the written JSON.
	 */
	public SaveConsentRequest(List<TopicsItem> topics, String channelCode) {
		this.topics = topics;
		this.channelCode = channelCode;
	}

	public void setTopics(List<TopicsItem> topics){
		this.topics = topics;
	}

	public List<TopicsItem> getTopics(){
		return topics;
	}

	@Override
 	public String toString(){
		return 
			"SaveConsent{" + 
			"topics = '" + topics + '\'' + 
			",channel_code = '" + channelCode + '\'' + 
			"}";
		}

	public void setChannelCode(String channelCode){
		this.channelCode = channelCode;
	}

	public String getChannelCode(){
		return channelCode;
	}
}
