/* JS side of the doc editor bridge (BridgeWebView): messages to native go through
   window._DocsBridge.prompt("bear://return/_fetchQueue/" + JSON of a message list, URI-encoded);
   native answers come back through LkWebViewJavascriptBridge._handleMessageFromNative(json). */
(function () {
  if (window.LkWebViewJavascriptBridge) {
    return;
  }
  var callbacks = {};
  var nextId = 1;

  function send(handlerName, data, callback) {
    var message = {handlerName: handlerName, data: data};
    if (callback) {
      var callbackId = 'cb_' + (nextId++) + '_' + Date.now();
      callbacks[callbackId] = callback;
      message.callbackId = callbackId;
    }
    var url = 'bear://return/_fetchQueue/' + JSON.stringify([message]);
    window._DocsBridge.prompt(encodeURIComponent(url));
  }

  function handleMessageFromNative(json) {
    var message = JSON.parse(json);
    var id = message.responseId || message.callbackId;
    if (id && callbacks[id]) {
      callbacks[id](message.responseData);
      delete callbacks[id];
    }
  }

  window.LkWebViewJavascriptBridge = {
    send: send,
    _handleMessageFromNative: handleMessageFromNative
  };
  send('biz.notify.ready', '{}');
})();
