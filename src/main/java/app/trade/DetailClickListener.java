/*
 * Handles clicks for an NftDetailFragment, with the action chosen by the type code given at
 * construction. Type 0 opens the MRC402 transfer screen, types 1 to 3 go back, and any other value
 * opens the melt screen.
 */
package app.trade;

import android.os.Bundle;
import android.view.View;

import app.util.NetworkUtils;

public final class DetailClickListener implements View.OnClickListener
{
    public final NftDetailFragment owner;
    public final int type;

    public DetailClickListener(NftDetailFragment parent, int type)
    {
        this.type = type;
        this.owner = parent;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
            {
                // Both navigation cases pass the fragment's mrc402Id and the current server as its
                // numeric id. Both values are read when the click happens, not when the listener
                // is built.
                Bundle args = new Bundle();
                args.putString("ARG_MRC402_ID", owner.mrc402Id);
                args.putInt("ARG_SERVER", NetworkUtils.toServerId(owner.controller.getServerType()));
                owner.controller.activity.navigateTo("FragmentMRC402Transfer", args);
                return;
            }
            case 1:
                owner.controller.activity.onBackPressed();
                return;
            case 2:
                owner.controller.activity.onBackPressed();
                return;
            case 3:
                owner.controller.activity.onBackPressed();
                return;
            default:
            {
                Bundle args = new Bundle();
                args.putString("ARG_MRC402_ID", owner.mrc402Id);
                args.putInt("ARG_SERVER", NetworkUtils.toServerId(owner.controller.getServerType()));
                owner.controller.activity.navigateTo("FragmentMRC402Melt", args);
                return;
            }
        }
    }
}
