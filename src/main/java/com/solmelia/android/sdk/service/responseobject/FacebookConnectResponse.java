package com.solmelia.android.sdk.service.responseobject;

@SuppressWarnings("unused")
public class FacebookConnectResponse
{
	public int    code;
	public boolean success;
    public String  error;
    public String  message;

    public FacebookConnectResponse() {}
    /**
     * Builds a failed result that carries the text in error. The message field stays null and code
     * stays 0.
     */
    public FacebookConnectResponse(String message) { error = message; success = false; }

    /**
     * Returns a boolean value representing the success or failure of the
     * connect attempt
     *
     * @return a boolean value representing the success or failure of the
     * connect attempt
     */
    public boolean succeeded() { return success; }

}
