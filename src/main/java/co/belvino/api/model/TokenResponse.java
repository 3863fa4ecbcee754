/*
 * Holds a token reply (expiry, access and refresh tokens, scope and a TokenType) and parcels it as
 * compressed JSON. writeToParcel serializes it with the Utils Gson object, compresses the JSON,
 * and writes a length and then the bytes. CREATOR reads them back in that order, decompresses and
 * parses them. readFromParcel copies a freshly decoded instance into this. toString hides both
 * token values.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class TokenResponse implements Parcelable {

    private static final String TAG = "TokenResponse";

    protected Long expiresIn;
    protected String accessToken;
    protected String refreshToken;
    protected String scope;
    protected TokenType tokenType;

    public TokenResponse(Long expiresIn, String accessToken, String refreshToken, String scope, TokenType tokenType) {
        this();
        this.expiresIn = expiresIn;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.tokenType = tokenType;
    }

    public TokenResponse() {
    }

    public Long getExpiresIn() {
        return this.expiresIn;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return this.scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public TokenType getTokenType() {
        return this.tokenType;
    }

    public void setTokenType(TokenType tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Token values never appear in this text. Each shows as null when unset and as ***masked***
     * otherwise, while expiresIn, scope and tokenType print as they are.
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("TokenResponse");
        result.append(" [");
        result.append("expiresIn=");
        result.append(this.expiresIn);
        result.append(", accessToken=");
        result.append(this.accessToken == null ? "null" : "***masked***");
        result.append(", refreshToken=");
        result.append(this.refreshToken != null ? "***masked***" : "null");
        result.append(", scope=");
        result.append(this.scope);
        result.append(", tokenType=");
        result.append(this.tokenType);
        result.append("]");
        return result.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries the full JSON that the Gson object produces for this instance, compressed
     * and with the token strings included. Only sizes and elapsed time reach the log. On
     * IOException the stack trace is printed and nothing is written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        long t1 = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(json);
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            long t2 = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (t2 - t1) + " size:" + json.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        // Builds a new instance through CREATOR, which reads the length and bytes from the parcel,
        // then Utils.copyFields moves its values into this.
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        public TokenResponse createFromParcel(Parcel source) {
            long t1 = System.currentTimeMillis();
            // This size must match what writeToParcel wrote, since readByteArray fills an array
            // allocated to exactly this length.
            int size = source.readInt();
            byte bytes[] = new byte[size];
            source.readByteArray(bytes);

            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size+" json size:" + json.length());
                TokenResponse object = Utils.getGsonObject().fromJson(json, TokenResponse.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (t2 - t1));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };
}
