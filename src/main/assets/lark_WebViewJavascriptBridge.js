/* JS side of the app's H5 bridge (com.ss.android.lark.jsbridge.BridgeWebView): calls go to native
   through window._LarkBridge.send(JSON of a message list); answers come back through
   LarkWebViewJavascriptBridge._handleMessageFromNative(json) with the call's id as responseId. */
(function () {
  if (window.LarkWebViewJavascriptBridge) {
    return;
  }
  var callbacks = {};
  var nextId = 1;

  function callHandler(handlerName, data, callback) {
    var message = {handlerName: handlerName, data: typeof data === 'string' ? data : JSON.stringify(data)};
    if (callback) {
      var callbackId = 'cb_' + (nextId++) + '_' + Date.now();
      callbacks[callbackId] = callback;
      message.callbackId = callbackId;
    }
    window._LarkBridge.send(JSON.stringify([message]));
  }

  function handleMessageFromNative(json) {
    var message = JSON.parse(json);
    if (message.responseId && callbacks[message.responseId]) {
      callbacks[message.responseId](message.responseData);
      delete callbacks[message.responseId];
    }
  }

  window.LarkWebViewJavascriptBridge = {
    callHandler: callHandler,
    _handleMessageFromNative: handleMessageFromNative
  };
  document.dispatchEvent(new Event('LarkWebViewJavascriptBridgeReady'));
})();
