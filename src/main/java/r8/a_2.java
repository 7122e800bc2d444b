/*
 * Runs the last step of an interceptor chain, performing the network exchange for one call through
 * the chain's codec. Request headers go first, then an optional body, then the request is finished
 * and response headers are read. The response body is wrapped in counting and buffering layers.
 * Each I/O stage reports to the call's listener, and on an IOException it calls requestFailed or
 * responseFailed, then exchange.d(ex), and rethrows. The order matters: a "100-continue" request
 * reads headers before any body is written, and every path finishes the request through codec.b()
 * before the final response headers are read.
 */
package r8;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import n8.b0_2;
import n8.c0_2;
import n8.k_2;
import n8.l0_2;
import n8.o0_2;
import n8.p0_2;
import n8.q0_2;
import n8.t0_2;
import n8.v_2;

import q8.m_2;

import y8.a0_2;
import y8.q_2;
import y8.t_2;
import y8.z_2;

public final class a_2 implements c0_2 {
    /**
     * Set from the constructor's forWebSocket flag; when true, a 101 response gets the fixed body
     * o8.c.d instead of one read from the codec.
     */
    public final boolean a;

    public a_2(boolean forWebSocket) {
        this.a = forWebSocket;
    }

    @Override // n8.c0_2
    public final q0_2 intercept(b0_2 chain) throws ProtocolException, t8.a_2 {
        try {
            e realChain = (e) chain;
            q8.e exchange = realChain.c;
            // A chain without an exchange has no codec to write to, so the call fails at once.
            if (exchange == null) {
                throw new IllegalStateException();
            }
            b_2 codec = (b_2) exchange.f;
            k_2 call = (k_2) exchange.c;
            v_2 listener = (v_2) exchange.d;
            l0_2 request = realChain.e;
            // Taken before the headers are written, and stored later as the builder's k time next
            // to the receive time in l.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                listener.requestHeadersStart(call);
                codec.a(request);
                listener.requestHeadersEnd(call, request);
            } catch (IOException ex) {
                listener.requestFailed(call, ex);
                exchange.d(ex);
                throw ex;
            }
            // Anything beyond the headers is written only when permitsBody is true and request.d
            // holds a body.
            boolean permitsBody = j2.f.A(request.b);
            p0_2 responseBuilder = null;
            m_2 owner = (m_2) exchange.b;
            o0_2 body;
            boolean responseHeadersStarted;
            if (permitsBody && (body = request.d) != null) {
                // With "Expect: 100-continue" the response headers are read before sending the body.
                if ("100-continue".equalsIgnoreCase(request.c_3.c("Expect"))) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // The codec's g step runs first, then headers are read with expectContinue
                        // true; a null builder means the body should still be sent.
                        codec.g();
                    } catch (IOException ex) {
                        listener.requestFailed(call, ex);
                        exchange.d(ex);
                        throw ex;
                    }
                    listener.responseHeadersStart(call);
                    responseBuilder = exchange.c(true);
                    responseHeadersStarted = true;
                } else {
                    responseBuilder = null;
                    responseHeadersStarted = false;
                }
                if (responseBuilder == null) {
                    exchange.a = false;
                    long contentLength = body.a();
                    listener.requestBodyStart(call);
                    // The codec sink is wrapped in a counting sink bound to contentLength and then
                    // a buffered sink; closing the buffered sink after body.c ends the body.
                    z_2 requestSink = codec.e(request, contentLength);
                    q8.c countingSink = new q8.c(exchange, requestSink, contentLength);
                    Logger logger = q_2.a;
                    t_2 bufferedSink = new t_2(countingSink);
                    body.c(bufferedSink);
                    bufferedSink.close();
                } else {
                    // The server answered before the body went out, so the body is skipped; when
                    // codec.d().h is null, codec.d().i() is called, the same call made for
                    // "Connection: close".
                    owner.c(exchange, true, false, null);
                    if (codec.d().h == null) {
                        codec.d().i();
                    }
                }
            } else {
                owner.c(exchange, true, false, null);
                responseHeadersStarted = false;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Ends the request on every path before the final response headers are read.
                codec.b();
            } catch (IOException ex) {
                listener.requestFailed(call, ex);
                exchange.d(ex);
                throw ex;
            }
            // Avoids reporting responseHeadersStart twice when the 100-continue branch already
            // reported it.
            if (!responseHeadersStarted) {
                listener.responseHeadersStart(call);
            }
            if (responseBuilder == null) {
                // Reads headers now unless the early read already produced a builder.
                responseBuilder = exchange.c(false);
            }
            responseBuilder.a = request;
            responseBuilder.e = codec.d().f_2;
            responseBuilder.k = currentTimeMillis;
            responseBuilder.l = System.currentTimeMillis();
            q0_2 response = responseBuilder.a();
            int code = response.c;
            // A 100 response is followed by the real one; read it again.
            if (code == 100) {
                // Only one 100 is skipped: the second read is taken as final whatever its code.
                p0_2 continueBuilder = exchange.c(false);
                continueBuilder.a = request;
                continueBuilder.e = codec.d().f_2;
                continueBuilder.k = currentTimeMillis;
                continueBuilder.l = System.currentTimeMillis();
                response = continueBuilder.a();
                code = response.c;
            }
            listener.responseHeadersEnd(call, response);
            p0_2 finalBuilder;
            if (this.a && code == 101) {
                finalBuilder = response.A();
                finalBuilder.g = o8.c.d;
            } else {
                finalBuilder = response.A();
                f responseBody;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    listener.responseBodyStart(call);
                    // The body gets the Content-Type header, the length the codec reports and a
                    // source wrapped in counting and buffering layers bound to that length.
                    String contentType = response.b("Content-Type");
                    long contentLength = codec.f(response);
                    a0_2 source = codec.h(response);
                    q8.d_2 countingSource = new q8.d_2(exchange, source, contentLength);
                    Logger logger = q_2.a;
                    y8.v_2 bufferedSource = new y8.v_2(countingSource);
                    responseBody = new f(contentType, contentLength, bufferedSource);
                } catch (IOException ex) {
                    listener.responseFailed(call, ex);
                    exchange.d(ex);
                    throw ex;
                }
                finalBuilder.g = responseBody;
            }
            q0_2 finalResponse = finalBuilder.a();
            // A "close" in either the request's or the response's Connection header makes the
            // codec's connection run its i step.
            if ("close".equalsIgnoreCase(finalResponse.a.c_3.c("Connection")) || "close".equalsIgnoreCase(finalResponse.b("Connection"))) {
                codec.d().i();
            }
            // A 204 or 205 must carry no content; for example, a 204 whose body reports length 10
            // fails with a ProtocolException.
            if (code == 204 || code == 205) {
                t0_2 emptyBody = finalResponse.g;
                if (emptyBody.contentLength() > 0L) {
                    String message = a0.d_2.s(code, "HTTP ", " had non-zero Content-Length: ").append(emptyBody.contentLength())
                            .toString();
                    throw new ProtocolException(message);
                }
            }
            return finalResponse;
        } catch (Throwable thrown) {
            // Any throwable, checked ones from the codec included, leaves unchanged through the
            // unchecked rethrow.
            throw rethrowUnchecked(thrown);
        }
    }

    // Passes checked exceptions from the codec on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw and is never produced.
        throw (T) thrown;
    }
}
