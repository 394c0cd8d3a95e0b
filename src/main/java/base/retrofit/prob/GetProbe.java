/*
 * Gson fills these fields. Each one is a boxed type, so a key that is missing from the JSON leaves
 * its field null rather than false or zero.
 */
package base.retrofit.prob;

import com.google.gson.annotations.SerializedName;

/**
 * The probe settings answer (/wp/prob2/prob.json), filled by Gson.
 */
public class GetProbe {
    @SerializedName("enable")
    public Boolean enable;

    @SerializedName("per")
    public Integer per;

    @SerializedName("wait_sec")
    public Integer waitSec;

    @SerializedName("max_lock_i")
    public Integer maxLockI;

    @SerializedName("max_lock_b")
    public Integer maxLockB;
}
