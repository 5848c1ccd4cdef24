/*
 * Screen that shows one MessageVO. start() puts the message into the launch intent under
 * EXTRA_MESSAGE_DETAILS, and onCreate places a MessageDetailsFragment built from that extra into
 * R.id.fragment_container. onAttachFragment records any fragment the system reattaches, so the
 * screen keeps a single fragment.
 */
package com.teldevia.driver.module.main.mine.message.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.vo.MessageVO;

public class MessageDetailsActivity extends BaseActivity {

    public static final String EXTRA_MESSAGE_DETAILS = "MESSAGE_DETAILS";

    MessageDetailsFragment messageDetailsFragment;

    public static void start(Context context, MessageVO message){
        Intent intent = new Intent(context,MessageDetailsActivity.class);
        // Uses the Serializable overload of putExtra, matching the getSerializableExtra read in
        // onCreate.
        intent.putExtra(EXTRA_MESSAGE_DETAILS,message);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MessageDetailsFragment){
            messageDetailsFragment = (MessageDetailsFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);

        // When the activity is recreated, fragments are restored inside super.onCreate and
        // onAttachFragment has already set the field, so only a fresh launch adds a new fragment
        // here.
        if (messageDetailsFragment == null){
            messageDetailsFragment = MessageDetailsFragment.newInstance((MessageVO) getIntent().getSerializableExtra(EXTRA_MESSAGE_DETAILS));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container,messageDetailsFragment);
            transaction.commit();
        }
    }
}
