package app.signin;

import app.common.SignInClient;

/**
 * Creates one SignInClient at class load and exposes it both directly and as a one-element array.
 */
public final class SignInHolders {
    public static final SignInClient sharedClient;
    public static final SignInClient[] clientArray;

    static {
        sharedClient = new SignInClient();
        clientArray = new SignInClient[]{sharedClient};
    }
}
