/*
 * Adds nothing to XPresent: a presenter with no requests of its own.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;

public class DefaultPresenter extends XPresent {

}
