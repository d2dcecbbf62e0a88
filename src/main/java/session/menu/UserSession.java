/*
 * Holds the signed-in user's profile in one lazily created instance and pushes changes to
 * observers. observeUser gives each caller a BehaviorSubject seeded with the current profile;
 * setUser and updateUserField change the profile in place and emit it to every registered subject.
 * fetchUserData and refreshUserIfIdle load the profile through LoginService and pass a successful
 * result to setUser, so they only update a profile already set, which setUserResponse does first.
 */
package session.menu;

import android.app.Activity;

import com.calmeria.boonterm.becharger.service.login.LoginService;

import app.api.ServiceFactory;
import app.kyc.model.UserProfile;
import app.kyc.model.UserProfileResponse;

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSession {
    public static UserSession instance;
    public UserProfile user;
    /**
     * true while a refreshUserIfIdle request is in flight.
     */
    public boolean loading;

    public ArrayList<rx.subjects.BehaviorSubject<UserProfile>> subscribers = new ArrayList<>();

    public static UserSession getInstance(){
        if(instance == null){
            instance = new UserSession();
        }
        return instance;
    }

    private void notifySubscribers(){
        StreamSupport.stream(subscribers).forEach(subscriber ->{
            // Null entries and a null user are skipped, so nothing is emitted after clearUser.
            if(subscriber != null && user != null){
                subscriber.onNext(user);
            }
        });
    }

    public UserProfile getUser() {
        return user;
    }

    public  rx.Observable<UserProfile> observeUser() {
        // Seeded with the current profile, so a new subscriber first receives it, or null if none
        // is set yet.
        rx.subjects.BehaviorSubject<UserProfile> currentLayerSubject = rx.subjects.BehaviorSubject.create(user);
        currentLayerSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscribers.add(currentLayerSubject);
        return currentLayerSubject;
    }

    public void setUserResponse(UserProfileResponse response){
        user = response.getResult();
        // reset subscribers
        subscribers = new ArrayList<>();
    }

    public void fetchUserData(Activity activity){
        ServiceFactory.create(LoginService.class).getUserData().enqueue(new retrofit2.Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                UserProfileResponse userProfileResponse =  response.body();
                // An empty body or a non-success result leaves the profile unchanged, and failures
                // are ignored.
                if(userProfileResponse != null && userProfileResponse.isSuccess()){
                    UserSession.getInstance().setUser(userProfileResponse.getResult());
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {

            }
        });
    }

    public void clearUser(){
        this.user = null;
        // Dropped subjects are not completed, so their observers simply stop receiving.
        this.subscribers.clear();
    }

    /**
     * Copies into the existing profile instead of replacing it, so this does nothing if no user has
     * been set yet.
     */
    public void setUser(UserProfile user) {
        if (this.user == null) {
            return;
        }
        this.user.copyFrom(user);
        // notify subscribers
        notifySubscribers();
    }

    /**
     * Also does nothing when user is null.
     */
    public void updateUserField(String fileUrl){
        if (this.user == null) {
            return;
        }
        this.user.setFileUrl(fileUrl);
        // notify subscribers
        notifySubscribers();
    }

    public void removeSubscriber(rx.Observable<UserProfile> subject){
        // Removal is by equality, so pass the exact Observable returned by observeUser.
        this.subscribers.remove(subject);
    }

    public boolean refreshUserIfIdle(Activity activity){
        // Returns true when a request was started and false when one is already in flight; both
        // callbacks clear loading, so a failed request does not block the next.
        if(loading == false){
            loading = true;
            ServiceFactory.create(LoginService.class).getUserData().enqueue(new retrofit2.Callback<UserProfileResponse>() {
                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    loading = false;
                }

                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    loading = false;
                    UserProfileResponse userProfileResponse =  response.body();
                    if(userProfileResponse != null && userProfileResponse.isSuccess()){
                        UserSession.getInstance().setUser(userProfileResponse.getResult());
                    }
                }
            });
            return true;
        }
        return false;
    }
}
