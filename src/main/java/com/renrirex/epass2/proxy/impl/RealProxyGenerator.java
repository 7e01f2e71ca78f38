/*
 * Wraps objects in JDK dynamic proxies whose handler checks permissions before certain methods of
 * BusinessUnit and BusinessUnitPost run. A static table maps "interface@method" to the permission
 * ids (behaviors) that allow the call, and any one of them is enough. The permissions come from
 * the organization of the unit involved, and the user comes from the token. Results typed as an
 * interface are wrapped again by the same generator, so the whole object graph reached through a
 * proxy stays checked.
 */
package com.renrirex.epass2.proxy.impl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;
import com.renrirex.epass2.org.OrganizationProxy;
import com.renrirex.epass2.proxy.ProxyGenerator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class RealProxyGenerator implements ProxyGenerator {

    /**
     * Order matters, because getInterface returns the first entry the object implements.
     */
    public static final Class[] SHOULD_PROXY_INTERFACES = new Class[]{
            BusinessUnit.class,
            BusinessUnitPost.class
    };
    
    public static final Map CLASS_METHOD_BEHAVIORS_MAPPING = 
        new HashMap();
    
    static{
        //配置业务接口方法需要的权限点信息
        String className = null;
        
        // Changes to a unit's structure and posts require the organization-admin behavior.
        int[] org_admin_behavior={OrganizationProxy.ORG_ADMIN_B_ID};
        
        className = BusinessUnit.class.getName();
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@setPost",org_admin_behavior);
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@unsetPost",org_admin_behavior);
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@setUnitLevel",org_admin_behavior);
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@setUnitType",org_admin_behavior);
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@setSubUnitType",org_admin_behavior);
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@createSubBusinessUnitWithUnitLevelSetting",org_admin_behavior);
        
        // Operator changes on a post are allowed with either behavior: organization admin or
        // member admin.
        int[] org_admin_or_member_admin_behaviors={OrganizationProxy.ORG_ADMIN_B_ID,
                OrganizationProxy.ORG_MEMBER_ADMIN_B_ID};
        className = BusinessUnitPost.class.getName();
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@addOperator",org_admin_or_member_admin_behaviors);
        CLASS_METHOD_BEHAVIORS_MAPPING.put(className+"@removeOperator",org_admin_or_member_admin_behaviors);
    }
    
    /**
     * A post is checked against its owning unit's organization. Returns null for other types or an
     * unknown organization, and a null here makes invoke reject a mapped method.
     */
    public static IPermissionsManager getPermsManager(Object proxy){
        if(proxy instanceof BusinessUnit){
            BusinessUnit bu = (BusinessUnit)proxy;
            return getOrgPerms(bu);
        }else if(proxy instanceof BusinessUnitPost){
            BusinessUnitPost buPost = (BusinessUnitPost)proxy;
            return getOrgPerms(buPost.getBusinessUnit());
        }
        return null;
    }
    
    public static IPermissionsManager getOrgPerms(BusinessUnit bu){
        try {
            // The unit's ID is used as the organization ID; if no organization is found, null is
            // returned, and invoke then refuses mapped methods.
            return OrganizationFactory.getManagerInstance().getOrganization(bu.getID()).getPermissionsManager();
        } catch (OrganizationNotFoundException e) {
            return null;
        }
    }
    
    public static Class getInterface(Object obj){
        for(int i=0;i<SHOULD_PROXY_INTERFACES.length;i++){
            if(SHOULD_PROXY_INTERFACES[i].isInstance(obj)){
                return SHOULD_PROXY_INTERFACES[i];
            }
        }
        return null;
    }
    
    /**
     * Class-based twin of getInterface(Object) with the same order rule, used by shouldIntercept
     * on the target's runtime class.
     */
    public static Class getInterface(Class clazz){
        for(int i=0;i<SHOULD_PROXY_INTERFACES.length;i++){
            if(SHOULD_PROXY_INTERFACES[i].isAssignableFrom(clazz)){
                return SHOULD_PROXY_INTERFACES[i];
            }
        }
        return null;
    }
    
    public static int[] getBahaviors(Object proxy,Method method){
        // The key uses the object's first listed interface, not the method's declaring one;
        // callers check shouldIntercept first, because getInterface returns null for other
        // objects.
        String key = getInterface(proxy).getName()+"@"+method.getName();

        return (int[])CLASS_METHOD_BEHAVIORS_MAPPING.get(key);
    }
    
    public static boolean shouldIntercept(Object proxy){
        
        return getInterface(proxy.getClass())!=null?true:false ;
    }
    
    public Object getProxy(Object wrapped,Class interfaze,
    		IAuthenToken token){
    	
    	
        // An existing proxy is reused only if its handler is an AuthorizationInterceptor with an
        // equal token, both-null counting as equal. Otherwise it is wrapped again and calls pass
        // through both handlers, so both tokens' checks apply.
        if(java.lang.reflect.Proxy.isProxyClass(wrapped.getClass())){
            InvocationHandler handler = Proxy.getInvocationHandler(wrapped);
            if((handler instanceof AuthorizationInterceptor)&&(token==null?((AuthorizationInterceptor)handler).getToken()==null:token.equals(((AuthorizationInterceptor)handler).getToken()))){
                return wrapped;
            }
        }
        
        InvocationHandler handler = new AuthorizationInterceptor(wrapped,this,token);
        
        // The proxy exposes only interfaze, so other interfaces of the wrapped object cannot be
        // reached through it.
        return Proxy.newProxyInstance(interfaze.getClassLoader(),
                new Class[]{interfaze},handler);
    }

    public static class AuthorizationInterceptor
        implements InvocationHandler{

        /**
         * May be null; a null token fails only on mapped methods.
         */
        private IAuthenToken token;
        
        /**
         * Used to wrap interface-typed results, with the same token.
         */
        private ProxyGenerator generator;
        
        private Object object;
        
        public AuthorizationInterceptor(Object wrapped,ProxyGenerator generator,
    			IAuthenToken token){
            this.object = wrapped;
            this.token = token;
            this.generator = generator;
        }
        
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            
            // Checks use the real target, not the proxy argument, for the table lookup and the
            // organization.
            if(RealProxyGenerator.shouldIntercept(object)){
                int[] behaviors = 
                    RealProxyGenerator.getBahaviors(object,method);
                // Looked up before the mapping check, so the organization lookup runs on every
                // intercepted call, mapped or not.
                IPermissionsManager perms = RealProxyGenerator.getPermsManager(object);
                
                // The token is examined only for mapped methods, so unmapped calls succeed even
                // with a null token. A mapped method on an unknown organization is refused.
                if(null!=behaviors){
                    if(null==perms){
                        throw new UnauthorizedException("permissions manager is null.");
                    }
                    BusinessDomainManager manager = BusinessDomainFactory.getManager();
                    ObjectBizAuthorization auth = manager.getObjectBizAuthFactory()
                        .getObjectAuthorization(perms);
                    
                    if(token==null){
                        throw new UnauthorizedException("token is null.");
                    }
                    // The user is resolved again from the token's user ID on each guarded call.
                    IUser user = UserFactory.getManagerInstance().getUser(token.getUserID());
                    Operator opt = manager.getOperator(user);
                    boolean authorized = false;
                    // Any single behavior grants access: addOperator passes for an operator
                    // holding ORG_MEMBER_ADMIN_B_ID even without ORG_ADMIN_B_ID.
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
            // Interface-typed results are wrapped with the same generator and token, so objects
            // reached through this one are checked as well. The target's own exception reaches
            // the caller.
            Class retCls = method.getReturnType();
            Object ret;
            try {
                ret = method.invoke(object,args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The declared return type decides wrapping, so a result declared as a class or Object
            // is returned raw even if it implements an interface. For example, getBusinessUnit()
            // on a post gives back a checked BusinessUnit proxy.
            return (ret!=null&&retCls.isInterface())?generator.getProxy(ret,retCls,
                    token):ret;
        }

       
        /**
         * getProxy reads this to decide whether an existing proxy already carries the same token.
         */
        public IAuthenToken getToken() {
            return token;
        }
        
    }
}
