/*
 * Binder stub that receives sign-in callback transactions for the interface descriptor attached in
 * the constructor. onTransact checks the interface token, then reads each code's parcelables in
 * the order they were written. Only code 8 acts on its data, posting a SignInCallbackTask to the
 * client's handler; the other recognized codes read their arguments and drop them.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.signinclient.SignInCallbackTask;
import app.signinclient.SignInCallbackClient;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.signinresult.SignInProgress;
import app.signinresult.SignInResolveResult;
import app.signinresult.SignInResponse;
import app.signinresult.SignInCallbacks;
import app.common.ConnectionResult;

public class SignInCallbacksStub extends Binder implements IInterface{
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z = true;
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, so codes up to it are user calls that must
        // carry the interface token. Higher codes go to Binder's own handling first; if it
        // declines, they fall through to the switch and its default returns false.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        // Requires the runtime object to implement SignInCallbacks, and case 8 further requires a
        // SignInCallbackClient; otherwise a ClassCastException is thrown.
        SignInCallbacks signInCallbacks = (SignInCallbacks) this;
        switch (i) {
            case 3: {
                ConnectionResult connResult = ParcelUtils.createParcelable(parcel, ConnectionResult.CREATOR);
                SignInResponse sigResp = ParcelUtils.createParcelable(parcel, SignInResponse.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = ParcelUtils.createParcelable(parcel, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = ParcelUtils.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount gSaccount = ParcelUtils.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                SignInResolveResult signInResult = ParcelUtils.createParcelable(parcel, SignInResolveResult.CREATOR);
                SignInCallbackClient signInClient = (SignInCallbackClient) signInCallbacks;
                // Posting moves the result handling off the binder thread onto the handler's
                // thread.
                signInClient.handler.post(new SignInCallbackTask(signInClient, signInResult));
                break;
            }
            case 9: {
                SignInProgress progress = ParcelUtils.createParcelable(parcel, SignInProgress.CREATOR);
                break;
            }
            default:
                return false;
        }
        // Recognized codes write an empty reply header, so the caller sees no exception.
        parcel2.writeNoException();
        return z;
    }

    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
