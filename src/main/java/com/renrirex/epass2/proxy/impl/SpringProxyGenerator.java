/*
 * Applies the same authorization rules as RealProxyGenerator through Spring AOP instead of JDK
 * proxies. It reuses RealProxyGenerator's interface list, behavior table and permission lookup.
 * getProxy builds a new ProxyFactory around the target each time and attaches a
 * SpringAuthorizationAdvice holding the token. The advice checks guarded methods, lets the call
 * proceed, and wraps interface-typed results through this generator again. Unlike
 * RealProxyGenerator, getProxy never reuses an existing proxy, and it ignores the interfaze
 * argument.
 */
package com.renrirex.epass2.proxy.impl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.proxy.ProxyGenerator;

import java.lang.reflect.Method;

import org.aopalliance.aop.Advice;
import org.aopalliance.intercept.Joinpoint;
import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.StaticMethodMatcherPointcutAdvisor;

public class SpringProxyGenerator implements ProxyGenerator{

    public static class EpassAdvisor extends StaticMethodMatcherPointcutAdvisor{

        private static final long serialVersionUID = -577738794028363859L;

        public EpassAdvisor() {
            super();
        }

        public EpassAdvisor(Advice advice) {
            super(advice);
        }

        /**
         * Accepts every method of every class, leaving all filtering to the advice.
         */
        public boolean matches(Method method, Class clazz) {
            return true;
        }
        
    }
    
    public static class SpringAuthorizationAdvice implements	MethodInterceptor{

        private IAuthenToken token;

        private ProxyGenerator generator;

        public SpringAuthorizationAdvice(ProxyGenerator generator,
                IAuthenToken token) {
            this.generator = generator;
            this.token = token;
        }
        
        public Object invoke(MethodInvocation invocation) throws Throwable {
            // getThis gives the target object, so the checks look at the real unit or post.
            Object object = ((Joinpoint)invocation).getThis();
            Method method = invocation.getMethod();
            
            System.out.println("invoke method["+method.getName()+"] on object["+object+"].");
            Class inter = RealProxyGenerator.getInterface(object);
            // Checks apply only to methods declared by the object's first listed interface or one
            // of its subinterfaces. Methods declared elsewhere, such as Object's, skip the checks.
            if(inter!=null&&(inter.isAssignableFrom(method.getDeclaringClass()))){
                if(RealProxyGenerator.shouldIntercept(object)){
                    int[] behaviors = 
                        RealProxyGenerator.getBahaviors(object,method);
                    
                    if(behaviors!=null){
                        // Here the organization is looked up only for mapped methods.
                        IPermissionsManager perms = RealProxyGenerator.getPermsManager(object);
                        
                        if(null == perms){
                            throw new UnauthorizedException("permissions manager is null.");
                        }else{
                            BusinessDomainManager manager = BusinessDomainFactory.getManager();
                            ObjectBizAuthorization auth = manager.getObjectBizAuthFactory()
                                .getObjectAuthorization(perms);
                            
                            if(token==null){
                                throw new UnauthorizedException("token is null.");
                            }
                            IUser user = UserFactory.getManagerInstance().getUser(token.getUserID());
                            Operator opt = manager.getOperator(user);
                            boolean authorized = false;
                            // As in RealProxyGenerator, holding any one listed behavior is enough.
                            for(int i=0;i<behaviors.length;i++){
                                if(auth.hasPermission(opt,behaviors[i])){
                                    authorized = true;
                                    break;
                                }
                            }
                            if(!authorized){
                                throw new UnauthorizedException("ObjectBizAuthorization["+auth+"].");
                            }
                        }
                    }
                }
            }
                    
            Class retCls = method.getReturnType();
            // proceed() runs the target method, and its exceptions propagate unchanged.
            Object ret = ((Joinpoint)invocation).proceed();
            // Interface-typed results get a fresh Spring proxy with the same token on each call.
            return (ret!=null&&retCls.isInterface())?generator.getProxy(ret,retCls,
                    token):ret;
        }

       
        public IAuthenToken getToken() {
            return token;
        }
    }
    
    public Object getProxy(Object wrapped,Class interfaze,
    		IAuthenToken token){
        
        
        Advice interceptor = new SpringAuthorizationAdvice(this,token);
        // ProxyFactory(Object) proxies all interfaces the target implements, so the proxy may
        // expose more than interfaze.
        ProxyFactory factory = new ProxyFactory(wrapped);
        
        factory.addAdvice(interceptor);
        return factory.getProxy();
    }
}
