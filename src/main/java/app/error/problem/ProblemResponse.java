/*
 * Carries one problem string, which has a setter and a public field but no getter.
 */
package app.error.problem;

import com.google.gson.annotations.SerializedName;

public class ProblemResponse {
    @SerializedName("problem")
    public String problem;

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
