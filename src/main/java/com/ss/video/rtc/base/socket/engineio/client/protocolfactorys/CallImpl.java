/*
 * Supplies an ICall factory that makes a new CallImpl for each request, without reading the
 * request.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

public class CallImpl implements ICall{
    public static class CallFactoryImpl implements Factory {
        @Override
        public ICall newCall(Request request) {
            return new CallImpl();
        }
    }

    @Override
    public void enqueue(ICallback callback) {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
       return copy();
    }

    /**
     * Private, so only code in this class, such as CallFactoryImpl, creates instances.
     */
    private CallImpl(){

    }

    public ICall copy(){
        return null;
    }
}
