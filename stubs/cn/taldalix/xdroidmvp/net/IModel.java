// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp: a response model that says whether the server
// reported an error; XApi.getApiTransformer() turns such a model into a NetError.
package cn.taldalix.xdroidmvp.net;

public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
