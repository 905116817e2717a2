/*
 * A contact form with four length-capped IdHEEditText fields and a send button. A click runs
 * callSendApi, which validates the trimmed inputs and marks every invalid field. It stops if any
 * check fails or if IdInternetHelper reports no connection. Otherwise it sends the four values
 * through IdAboutApi.sendContact inside IdApiUtils.run. The listener of that call shows a loading
 * dialog before the request and hides it when the request completes. On a response it either
 * clears the form or shows a toast.
 */
package io.idco.idcorpv2.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.api.IdApiUtils;
import io.idco.idcorpv2.api.holder.IdTypeHolder;
import io.idco.idcorpv2.api.interfaces.IdAboutApi;
import io.idco.idcorpv2.api.response.IdAboutResponse;
import io.idco.idcorpv2.api.response.IdWSResponse;
import io.idco.idcorpv2.dialogs.IdLoadingDialog;
import io.idco.idcorpv2.instances.IdErrorItem;
import io.idco.idcorpv2.tools.IdInternetHelper;
import io.idco.idcorpv2.tools.IdStringHelper;
import io.idco.idcorpv2.tools.IdToastHelper;
import io.idco.idcorpv2.views.IdHEEditText;
import io.idco.idcorpv2.views.IdMyButton;
import io.reactivex.Observable;

import retrofit2.Response;

public class IdFormFragment extends IdBaseTabFragment {
    private IdHEEditText et_name, et_email, et_subject, et_message;
    private IdMyButton bt_send;

    private IdLoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.idcorp_fragment_form, container, false);

        et_name = v.findViewById(R.id.HEEditText_form_name);
        et_email = v.findViewById(R.id.HEEditText_form_email);
        et_subject = v.findViewById(R.id.HEEditText_form_subject);
        et_message = v.findViewById(R.id.HEEditText_form_message);
        bt_send = v.findViewById(R.id.MyButton_form_send);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        et_name.setMaxFilter(35);
        et_email.setMaxFilter(35);
        et_subject.setMaxFilter(64);
        et_message.setMaxFilter(1024);

        bt_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callSendApi();
                }
            });
    }

    private void callSendApi() {
        // The same trimmed values are used both for validation and for the request.
        final String name = IdStringHelper.trim(et_name.getText());
        final String email = IdStringHelper.trim(et_email.getText());
        final String subject = IdStringHelper.trim(et_subject.getText());
        final String message = IdStringHelper.trim(et_message.getText());

        // Errors from the previous attempt are cleared first, so only the current problems are
        // shown.
        et_name.hideError();
        et_email.hideError();
        et_subject.hideError();
        et_message.hideError();

        // Every check runs even after an earlier one fails, so all bad fields are flagged in a
        // single click. err records whether any check failed.
        boolean err = false;

        if (IdStringHelper.isEmpty(name)) {
            et_name.showError(IdErrorItem.TYPE_INPUT_EMPTY, et_name.getHint());
            err = true;
        }

        if (!IdStringHelper.isEmailValid(email)) {
            et_email.showError(IdErrorItem.TYPE_INPUT_WRONG, et_email.getHint());
            err = true;
        }

        // Runs after the format check, so for an empty email the TYPE_INPUT_EMPTY error is the
        // last one shown.
        if (IdStringHelper.isEmpty(email)) {
            et_email.showError(IdErrorItem.TYPE_INPUT_EMPTY, et_email.getHint());
            err = true;
        }

        if (IdStringHelper.isEmpty(subject)) {
            et_subject.showError(IdErrorItem.TYPE_INPUT_EMPTY, et_subject.getHint());
            err = true;
        }

        if (IdStringHelper.isEmpty(message)) {
            et_message.showError(IdErrorItem.TYPE_INPUT_EMPTY, et_message.getHint());
            err = true;
        }

        // Validation comes before the connectivity check, so field errors appear even when
        // offline.
        if (err) return;

        if (!IdInternetHelper.checkAndShowOnline(getContext()))
            return;

        IdAboutApi api = IdApiUtils.getAboutApi(getContext());
        Observable<Response<IdWSResponse>> observable = api.sendContact(name, email, subject, message);
        IdApiUtils.run(getActivity(), IdTypeHolder.CONTACT, observable, new IdApiUtils.IApiUtilsListener() {
                @Override
                public void onPreApi(int typeHolder) {
                    // A new dialog is created for each request and kept in the field so that
                    // onCompletedApi can dismiss it. That dismissal relies on onPreApi having run
                    // first for the same call.
                    dialog = new IdLoadingDialog(getActivity(), R.string.idcorp_loading_sendContact);
                    dialog.show();
                }

                @Override
                public void onCompletedApi(int typeHolder) {
                    dialog.hide();
                }

                @Override
                public <T> void onSuccessApi(Response<T> response, int typeHolder) {
                    // This is an unchecked cast. It holds because the observable passed to run
                    // above carries Response<IdWSResponse>.
                    IdWSResponse resp = ((Response<IdWSResponse>) response).body();
                    // A status of 1 counts as success, and the fields are emptied so the same
                    // message is not sent again. Any other status shows the server's message, or
                    // the generic error string when that message is empty.
                    if (resp.getStatus() == 1) {
                        IdToastHelper.showL(getContext(), R.string.idcorp_warning_sendContact_successful);
                        et_name.setText("");
                        et_email.setText("");
                        et_subject.setText("");
                        et_message.setText("");
                    } else
                        if (IdStringHelper.isEmpty(resp.getMessage()))
                            IdToastHelper.showL(getContext(), R.string.idcorp_warning_sendContact_error);
                        else
                            IdToastHelper.showL(getContext(), resp.getMessage());
                }

                @Override
                public <T> void onErrorApi(Response<T> response, int typeHolder) {
                    // Error responses are passed whole to IdToastHelper.showWebServiceError, which
                    // builds the toast.
                    IdToastHelper.showWebServiceError(getContext(), response);
                }
            });
    }

    /**
     * The form takes nothing from the about response, so this base-class hook does nothing.
     */
    @Override
    public void fillAdapter(IdAboutResponse response) {}
}
