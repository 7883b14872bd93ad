/*
 * Presenter with no behaviour beyond what BasePresenter itself supplies.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;

public class PlaceholderPresenter extends BasePresenter {
}
