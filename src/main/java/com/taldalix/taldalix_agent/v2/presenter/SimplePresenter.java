/*
 * Adds no members to XPresent and extends it without a view type argument.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;

public class SimplePresenter extends XPresent {

}
