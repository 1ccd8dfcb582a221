/*
 * Page side of the JS bridge (the app's replacement of JsBridge, stubs/.../BridgeWebViewClient.java says the
 * message forms). The app puts it into the page with loadUrl("javascript:...") when the page has finished
 * loading, so: only block comments, and every statement ends with ';'.
 * The page waits for the document event 'WebViewJavascriptBridgeReady' (or window.WebViewJavascriptBridge),
 * calls init(defaultHandler) once, registerHandler(name, function (data, responseCallback) {...}) for the app's
 * calls, and callHandler(name, data, function (responseData) {...}) to call the app.
 */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var defaultHandler = null;
    var received = [];
    var outbox = [];
    var lastId = 0;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function flush() {
        var messages = outbox;
        outbox = [];
        frame.src = 'yy://message/' + encodeURIComponent(JSON.stringify(messages));
    }

    function send(message) {
        outbox.push(message);
        if (outbox.length === 1) {
            setTimeout(flush, 0);
        }
    }

    function dispatch(message) {
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            delete callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var respond = function (data) {
            if (message.callbackId) {
                send({responseId: message.callbackId, responseData: data});
            }
        };
        var handler = handlers[message.handlerName] || defaultHandler;
        if (handler) {
            handler(message.data, respond);
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            defaultHandler = handler || null;
            var messages = received;
            received = null;
            messages.forEach(dispatch);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            var message = {handlerName: name, data: data === undefined ? null : data};
            if (callback) {
                message.callbackId = 'cb_' + (++lastId);
                callbacks[message.callbackId] = callback;
            }
            send(message);
        },
        _handleMessageFromNative: function (message) {
            if (received) {
                received.push(message);
            } else {
                dispatch(message);
            }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    document.dispatchEvent(ready);
})();
