package io.idco.idcorpv2;

import static io.idco.idcorpv2.Screens.*;

import android.content.Intent;

import io.idco.idcorpv2.activities.IdAboutActivity;
import io.idco.idcorpv2.fragments.IdContactFragment;
import io.idco.idcorpv2.fragments.IdFormFragment;
import io.idco.idcorpv2.fragments.IdProductFragment;
import io.idco.idcorpv2.instances.IdCorp;
import io.idco.idcorpv2.views.IdHEEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example host, run by the README's command against stubs/CorpServer.java: it does what an app
 * that embeds the module does (IdCorp.init with its service id, then the about screen) and prints
 * what the tabs show; then it sends the contact form and prints the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void showAboutScreen() {
        IdCorp.init(IdCorp.ID_FRANCO);
        IdAboutActivity activity = Robolectric.buildActivity(IdAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdAboutActivity.class)).setup().get();
        IdProductFragment products = page(activity, IdProductFragment.class);
        waitFor(() -> !rows(products).isEmpty() || toast() != null);
        if (toast() != null) System.out.println("Toast: " + toast());
        System.out.println("Products tab:");
        for (String row : rows(products)) System.out.println("  " + row);
        System.out.println("Contact tab:");
        for (String row : rows(page(activity, IdContactFragment.class))) System.out.println("  " + row);

        IdFormFragment form = page(activity, IdFormFragment.class);
        String[] fields = {"Example Host", "host@example.test", "Hello", "Sent from the example host"};
        int[] ids = {R.id.HEEditText_form_name, R.id.HEEditText_form_email, R.id.HEEditText_form_subject, R.id.HEEditText_form_message};
        for (int i = 0; i < ids.length; i++) ((IdHEEditText) form.getView().findViewById(ids[i])).setText(fields[i]);
        String before = toast();
        form.getView().findViewById(R.id.MyButton_form_send).performClick();
        waitFor(() -> toast() != null && !toast().equals(before));
        System.out.println("Form tab, after send: " + toast());
    }
}
