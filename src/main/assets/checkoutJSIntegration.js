// Injected into the merchant's web view: the page's checkout opens by navigating to the checkout
// page (which the app takes over), and the app ends it with the URL the buyer returned on.
window.popupBridge = {
    open: function (url) {
        window.location.href = url + (url.indexOf('?') < 0 ? '?' : '&') + 'checkoutJS=true';
    },
    end: function (url) {
        var query = {};
        url.replace(/[?&]([^=&#]+)=([^&#]*)/g, function (match, name, value) {
            query[decodeURIComponent(name)] = decodeURIComponent(value);
        });
        if (typeof window.popupBridge.onComplete === 'function') {
            window.popupBridge.onComplete(null, {path: url, queryItems: query});
        }
    }
};
